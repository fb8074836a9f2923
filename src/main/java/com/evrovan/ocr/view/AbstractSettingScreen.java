/*
 * Holds the configuration of one settings row, which is a FrameLayout. The constructor reads every
 * SettingScreen attribute from XML once, and the public fields are then read and replaced through
 * plain getters and setters. None of the setters redraws or relays out the view. listKeys and
 * listValues are parallel arrays: index i of listValues is a stored value and index i of listKeys
 * is its display text, and getSelectText relies on that pairing.
 */
package com.evrovan.ocr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evrovan.ocr.R;

import java.util.ArrayList;

/*
 * 设置界面每一项的抽象类
 */
public abstract class AbstractSettingScreen extends FrameLayout {

	public boolean autoClick = false;
	public int defaultValues;
	public Drawable icon;
	public CharSequence[] listKeys;
	public CharSequence[] listValues;
	public String data;
	public String mimeType;
	public String title;
	public String key;
	public String summary;
	public String summaryOn;
	public String summaryOff;
	public String targetPackage;
	public String targetClass;
	public Context context;

	public AbstractSettingScreen(Context context) {
		this(context, null);
	}

	public AbstractSettingScreen(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The one- and two-argument constructors both end here with null attributes and style 0, so
	 * attributes are loaded once on every construction path.
	 */
	public AbstractSettingScreen(Context context, @Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		// 加载设置文件
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.SettingScreen);
		// Attributes missing from the XML leave the strings, the icon and both arrays null, while
		// defaultValues falls back to 0 and autoClick to false.
		if (a != null) {
			// 标题
			title = a.getString(R.styleable.SettingScreen_title);
			// 键
			key = a.getString(R.styleable.SettingScreen_key);
			// 对应设置功能的描述内容
			summary = a.getString(R.styleable.SettingScreen_summary);
			// 界面图标
			icon = a.getDrawable(R.styleable.SettingScreen_icon);
			data = a.getString(R.styleable.SettingScreen_data);
			mimeType = a.getString(R.styleable.SettingScreen_mimeType);
			targetPackage = a.getString(R.styleable.SettingScreen_targetPackage);
			targetClass = a.getString(R.styleable.SettingScreen_targetClass);
			// 对应设置功能的开时的描述内容
			summaryOn = a.getString(R.styleable.SettingScreen_summaryOn);
			// 对应设置功能的关闭的描述内容
			summaryOff = a.getString(R.styleable.SettingScreen_summaryOff);
			defaultValues = a.getInteger(
					R.styleable.SettingScreen_defaultValues, 0);
			autoClick = a.getBoolean(R.styleable.SettingScreen_autoClick, false);
			listKeys = a.getTextArray(R.styleable.SettingScreen_listKeys);
			listValues = a.getTextArray(R.styleable.SettingScreen_listValues);
			// Returns the TypedArray to the system pool, so every read from it must stay above
			// this call.
			a.recycle();
		}
	}

	public boolean isAutoClick() {
		return autoClick;
	}

	public String getData() {
		return data;
	}

	public int getDefaultValues() {
		return defaultValues;
	}

	public String getKey() {
		return key;
	}

	/**
	 * Builds a new String list on each call, so changing it does not touch listKeys; an unset
	 * listKeys gives an empty list rather than null.
	 */
	public ArrayList<String> getListKeys() {
		ArrayList<String> arrayList = new ArrayList<>();
		if (listKeys != null) {
			for (int i = 0; i < listKeys.length; i++) {
				arrayList.add(String.valueOf(listKeys[i]));
			}
		}
		return arrayList;
	}

	public ArrayList<String> getListValues() {
		ArrayList<String> arrayList = new ArrayList<>();
		if (listValues != null) {
			for (int i = 0; i < listValues.length; i++) {
				arrayList.add(String.valueOf(listValues[i]));
			}
		}
		return arrayList;
	}

	public String getMimeType() {
		return mimeType;
	}

	/**
	 * str is always empty, so the lookup value is always defaultValues as text; it is searched in
	 * listValues and the listKeys entry at the same index is returned. For example defaultValues
	 * 2, listValues {"1","2"} and listKeys {"Low","High"} give "High", while defaultValues 5
	 * matches nothing and returns "5". listValues must be set before this runs, and listKeys needs
	 * an entry at every index of listValues.
	 */
	public String getSelectText() {
		String str = "";
		String value = str;

		if (TextUtils.isEmpty(str)) {
			value = String.valueOf(getDefaultValues());
		}
		for (int i = 0; i < listValues.length; i++) {
			if (listValues[i].equals(value)) {
				return listKeys[i].toString();
			}
		}
		return value;
	}

	public String getSummary() {
		return summary;
	}

	public String getSummaryOff() {
		return summaryOff;
	}

	public String getSummaryOn() {
		return summaryOn;
	}

	public String getTargetClass() {
		return targetClass;
	}

	public String getTargetPackages() {
		return targetPackage;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setDefaultValues(int i) {
		defaultValues = i;
	}

	public void setKey(String str) {
		key = str;
	}

	public void setListKeys(CharSequence[] keys) {
		listKeys = keys;
	}

	public void setListValues(CharSequence[] values) {
		listValues = values;
	}

	public void setSummaryOffValue(String str) {
		summaryOff = str;
	}

	public void setSummaryOnValue(String str) {
		summaryOn = str;
	}

	public void setSummaryValue(String str) {
		summary = str;
	}

	public void setTitle(String str) {
		title = str;
	}

	public void setIcon(Drawable drawable) {
		icon = drawable;
	}
}
