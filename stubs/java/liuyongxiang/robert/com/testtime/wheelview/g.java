/* Stand-in for the wheel view library's obfuscated class g (the date/time wheels). Its wheels are the NumberPickers of the
 * view it is given, in layout order: year, month, day and, with time, hour and minute. a(...) sets them, a() composes the
 * picked date-time text "yyyy-MM-dd HH:mm" (or "yyyy-MM-dd" without time). */
package liuyongxiang.robert.com.testtime.wheelview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class g {

	private static final int START_YEAR = 1990;
	private static final int END_YEAR = 2100;

	/** 屏幕高度，由调用者设置 */
	public int a;

	private final boolean hasTime;
	private final NumberPicker year;
	private final NumberPicker month;
	private final NumberPicker day;
	private NumberPicker hour;
	private NumberPicker minute;

	public g(View view, boolean hasTime) {
		this.hasTime = hasTime;
		List<NumberPicker> wheels = new ArrayList<NumberPicker>();
		findWheels(view, wheels);
		year = wheels.get(0);
		month = wheels.get(1);
		day = wheels.get(2);
		if (hasTime) {
			hour = wheels.get(3);
			minute = wheels.get(4);
		}
	}

	/** 初始化各滚轮，month 从0开始（同 Calendar.MONTH） */
	public void a(int y, int m, int d, int h, int min) {
		year.setMinValue(START_YEAR);
		year.setMaxValue(END_YEAR);
		year.setValue(y);
		month.setMinValue(1);
		month.setMaxValue(12);
		month.setValue(m + 1);
		day.setMinValue(1);
		updateDays();
		day.setValue(d);
		// 年、月变化时，日的范围随之改变
		NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDays();
			}
		};
		year.setOnValueChangedListener(dayUpdater);
		month.setOnValueChangedListener(dayUpdater);
		if (hasTime) {
			hour.setMinValue(0);
			hour.setMaxValue(23);
			hour.setValue(h);
			minute.setMinValue(0);
			minute.setMaxValue(59);
			minute.setValue(min);
		}
	}

	/** 选中的日期时间文本 */
	public String a() {
		String date = String.format(Locale.US, "%04d-%02d-%02d", year.getValue(), month.getValue(), day.getValue());
		if (!hasTime) {
			return date;
		}
		return date + String.format(Locale.US, " %02d:%02d", hour.getValue(), minute.getValue());
	}

	/** 当月天数作为日的上限 */
	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year.getValue(), month.getValue() - 1, 1);
		day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	private static void findWheels(View view, List<NumberPicker> wheels) {
		if (view instanceof NumberPicker) {
			wheels.add((NumberPicker) view);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				findWheels(group.getChildAt(i), wheels);
			}
		}
	}
}
