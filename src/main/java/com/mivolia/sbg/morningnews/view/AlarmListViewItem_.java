/*
 * Subclass of AlarmListViewItem that fills the row with its layout, supplies the alarm DAO and
 * time-picker bean, binds child views to the parent's fields and routes clicks and check changes
 * to the parent's handler methods. The constructor runs init_, which registers this object as a
 * listener on its own OnViewChangedNotifier. onFinishInflate later inflates the layout once and
 * fires that notifier, which calls onViewChanged to look up the views and attach listeners. build
 * is for rows made in code; it calls onFinishInflate itself, because the view is not created by
 * inflating XML.
 */
package com.mivolia.sbg.morningnews.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolia.sbg.morningnews.R;
import com.mivolia.sbg.morningnews.bean.AlarmTimePickerBean_;
import com.mivolia.sbg.morningnews.dao.AlarmDao_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlarmListViewItem_
    extends AlarmListViewItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes the layout attach only once; a second onFinishInflate call skips inflation and only
     * forwards to the superclass.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Holds only this instance as listener; firing it in onFinishInflate is what triggers view
     * binding.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AlarmListViewItem_(Context context) {
        super(context);
        init_();
    }

    public static AlarmListViewItem build(Context context) {
        AlarmListViewItem_ instance = new AlarmListViewItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's children directly to this view, so
            // the lookups in onViewChanged find them.
            inflate(getContext(), R.layout.view_alarm_listview_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs after the views are bound, so the parent's own onFinishInflate can use the injected
        // fields.
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is looked up statically, so this instance's notifier is made current just
        // long enough for the registration below to land on it. The previous one is then restored
        // so the global current notifier is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAlarmDao = AlarmDao_.getInstance_(getContext());
        mAlarmTimePickerBean = AlarmTimePickerBean_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Each lookup yields null when the id is absent from the layout, leaving that field null;
     * listeners are attached only when their view is found.
     */
    public void onViewChanged(HasViews hasViews) {
        mTimeTextView = ((TextView) hasViews.findViewById(R.id.alarm_time_textview));
        mDetailToggle = hasViews.findViewById(R.id.alarm_detail_toggle);
        mDetailContainer = hasViews.findViewById(R.id.alarm_detail_container);
        mRepeatContainer = ((ViewGroup) hasViews.findViewById(R.id.alarm_repeat_container));
        mLabelTextView = ((TextView) hasViews.findViewById(R.id.alarm_label_textview));
        mAlarmToggle = ((CompoundButton) hasViews.findViewById(R.id.alarm_toggle));
        mMeridianTextView = ((TextView) hasViews.findViewById(R.id.alarm_meridian_textview));
        mExpandContractView = ((ImageView) hasViews.findViewById(R.id.alarm_expand_contract_button));
        mRepeatSummaryTextView = ((TextView) hasViews.findViewById(R.id.alarm_repeat_summary_textview));
        mVibrateCheckbox = ((CheckBox) hasViews.findViewById(R.id.alarm_vibrate_checkbox));
        mRepeatCheckBox = ((CheckBox) hasViews.findViewById(R.id.alarm_repeat_checkbox));
        mRingtoneButton = ((Button) hasViews.findViewById(R.id.alarm_ringtone_button));
        // One local variable is reused for the four click targets. The label and time views are
        // the same objects already stored in fields.
        View view = hasViews.findViewById(R.id.alarm_label_textview);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AlarmListViewItem_.this.onLabelClicked();
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.alarm_time_textview);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AlarmListViewItem_.this.onTimeClicked();
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.alarm_ringtone_button);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AlarmListViewItem_.this.onRingtoneClicked();
                }

            }
            );
        }
        // The delete button gets a click handler but, unlike the other targets, no field.
        view = hasViews.findViewById(R.id.alarm_delete_button);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AlarmListViewItem_.this.onDeleteClicked();
                }

            }
            );
        }
        // Same view as mVibrateCheckbox, fetched as CompoundButton for listener wiring.
        CompoundButton vibrateCheckboxView = ((CompoundButton) hasViews.findViewById(R.id.alarm_vibrate_checkbox));
        if (vibrateCheckboxView!= null) {
            vibrateCheckboxView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AlarmListViewItem_.this.onVibrateChanged(buttonView, isChecked);
                }

            }
            );
        }
        // The listeners on the toggle and both checkboxes fire on any change of checked state,
        // including setChecked calls from code, not only user taps.
        CompoundButton alarmToggleView = ((CompoundButton) hasViews.findViewById(R.id.alarm_toggle));
        if (alarmToggleView!= null) {
            alarmToggleView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AlarmListViewItem_.this.onEnabledChanged(buttonView, isChecked);
                }

            }
            );
        }
        // Forwards to onRepeatChanged with the button and its new state.
        CompoundButton repeatCheckboxView = ((CompoundButton) hasViews.findViewById(R.id.alarm_repeat_checkbox));
        if (repeatCheckboxView!= null) {
            repeatCheckboxView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AlarmListViewItem_.this.onRepeatChanged(buttonView, isChecked);
                }

            }
            );
        }
    }

}
