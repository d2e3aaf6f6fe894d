/*
 * Lets the user tick weekdays and hands the chosen set back through a serializable listener.
 * newInstance packs the listener, the preselected days as a comma-separated string and an item id
 * into the fragment arguments. onCreate unpacks them and parses the string into a sorted set.
 * onViewCreated maps each check box to a day number, ticks the preselected ones and keeps the set
 * in step with every later toggle. Only the confirm button closes the dialog, and it passes the
 * item id and the set to the listener.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.view;

import android.app.DialogFragment;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.databinding.WeekSelectDialogBinding;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import kt.api.tools.utils.CheckUtils;

public class WeekSelectDialog extends DialogFragment {

    /** 周选择监听 */
    public interface IWeekSelect extends Serializable {
        /**
         *
         * @param weekItemId 周选择句柄
         * @param selectedWeeks 星期选择 [1~7], 1:星期一...7:星期天
         */
        void onWeekSelected(int weekItemId, SortedSet<Integer> selectedWeeks);
    }

    /**
     * @param weekItemId 周选择句柄
     * @param weekSelect 周选择监听
     * @param selectedWeeks 已选的星期 [1~7], 1:星期一...7:星期天
     */
    public static final WeekSelectDialog newInstance(int weekItemId, IWeekSelect weekSelect, String selectedWeeks) {
        WeekSelectDialog fragment = new WeekSelectDialog();
        Bundle args = new Bundle();
        // The listener goes into the Bundle as a Serializable, which is why IWeekSelect extends
        // Serializable; onCreate reads it back.
        args.putSerializable("weekSelect", weekSelect);
        args.putString("selected", selectedWeeks);
        args.putInt("itemId", weekItemId);
        fragment.setArguments(args);
        return fragment;
    }

    private WeekSelectDialogBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_dialog_theme);
        itemId = getArguments().getInt("itemId");
        weekSelectListener = (IWeekSelect) getArguments().getSerializable("weekSelect");

        selectedWeeks = new TreeSet<>();
        checkBoxes = new HashMap<>();

        // Parses a string such as "1,3,5" into {1, 3, 5}; the TreeSet drops duplicates and keeps
        // the days in ascending order. Any token that is not an integer, including the empty one
        // in "1,,3", makes Integer.valueOf throw NumberFormatException.
        String selected = getArguments().getString("selected");
        if (CheckUtils.isEmpty(selected)){
            return;
        }

        String[] split = selected.split(",");
        for (String item : split) {
            selectedWeeks.add(Integer.valueOf(item));
        }
    }

    private int itemId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.week_select_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back key and outside taps cannot close it, so the confirm button is the only way
        // out.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        binding.confirmButton.setOnClickListener(v -> onConfirm(v));

        // The mapped value, not the box's field name, is the day number stored in the set.
        checkBoxes.put(binding.dayCheckBox7,1);
        checkBoxes.put(binding.dayCheckBox1,2);
        checkBoxes.put(binding.dayCheckBox4,3);
        checkBoxes.put(binding.dayCheckBox5,4);
        checkBoxes.put(binding.dayCheckBox6,5);
        checkBoxes.put(binding.dayCheckBox2,6);
        checkBoxes.put(binding.dayCheckBox3,7);

        for (Map.Entry<CheckBox, Integer> entry : checkBoxes.entrySet()) {
            if (selectedWeeks.contains(entry.getValue())) {
                entry.getKey().setChecked(true);
            }
            entry.getKey().setOnCheckedChangeListener((buttonView, isChecked) -> onWeekChecked(entry, buttonView, isChecked));
        }
    }

    private void onConfirm(View view) {
        if (weekSelectListener != null) {
           // The listener receives the fragment's own set object, not a copy.
           weekSelectListener.onWeekSelected(itemId, selectedWeeks);
        }
        dismiss();

    }

    private void onWeekChecked(Map.Entry<CheckBox, Integer> entry, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectedWeeks.add(entry.getValue());
        } else {
            selectedWeeks.remove(entry.getValue());
        }
    }

    private SortedSet<Integer> selectedWeeks;

    private Map<CheckBox, Integer> checkBoxes;

    private IWeekSelect weekSelectListener;
}
