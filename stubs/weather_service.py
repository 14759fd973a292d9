"""Stand-in for the weather service, on localhost:8080."""
import json
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl

# name, lat, lon, now, today's high (Celsius), description
PLACES = [("London", 51.5, -0.1, 11, 14, "Rain"), ("Oslo", 59.9, 10.8, -3, 0, "Snow")]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        path, _, query = self.path.partition("?")
        q = dict(parse_qsl(query))
        p = [p for p in PLACES if p[0].lower() == q.get("q", "").lower()] or "lat" in q and sorted(
            PLACES, key=lambda p: (p[1] - float(q["lat"])) ** 2 + (p[2] - float(q["lon"])) ** 2)
        if not p:
            return self.send_error(404)
        t = p[0][3 if path == "/conditions" else 4]
        t = round(t * 1.8 + 32) if q.get("units") == "imperial" else t
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps({"place": p[0][0], "temperature": t, "description": p[0][5]}).encode())


HTTPServer(("localhost", 8080), Handler).serve_forever()
