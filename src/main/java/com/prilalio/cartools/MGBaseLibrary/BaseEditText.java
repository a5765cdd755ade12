/*
 * An EditText that filters and reshapes typed text according to styled attributes, shows a clear
 * icon and an optional left icon, and paints its own rounded fill and border. The constructor
 * reads the limits and colors, and onMeasure stores the height. On each draw, init uses that
 * height to size the icons and registers this view as its own TextWatcher. onTextChanged applies
 * the length cap, the character-type filters and the decimal rules, rewriting text under the flag
 * guard. Losing focus only warns through toasts.
 */
package com.prilalio.cartools.MGBaseLibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.prilalio.cartools.R;
import com.prilalio.libbase.utils.ToastUtils;

/**
 * @Description: 编辑控件
 */

public class BaseEditText extends AppCompatEditText implements TextWatcher {

    //是否支持emoji表情.默认支持
    private boolean supportEmoji = true;

    //是否支持输入数字.默认支持
    private boolean supportNum = true;

    //是否支持输入中文.默认支持
    private boolean supportCN = true;

    //是否支持输入英文.默认支持
    private boolean supportEN = true;

    //是否支持输入特殊符号.默认支持
    private boolean supportSymbol = true;

    //可输入最多的小数点位数.默认-1 不限制
    private int decimal = -1;

    //输入的字符串最大长度.默认-1 不限制
    private int maxLength = -1;

    //输入的字符串最小长度.默认-1 不限制
    private int minLength = -1;

    //当前控件高度
    private int editHeight;

    //清除按钮高度
    private int clearHeight;

    private Drawable mClearDrawable;

    private Drawable mLeftDrawable;

    /**
     * Makes init run its one-time setup on the next draw; it is cleared there and set again by
     * onSizeChanged, so the icon bounds follow the new height.
     */
    private boolean isInit = true;

    private String minLengthTip;
    private String maxLengthTip;
    private String regexStr;
    private String regexTip;
    private float radius = 0;
    private int strokeColor = 0;
    private int solidColor = 0;
    private float strokeWidth;
    private Paint mStrockPaint;

    public BaseEditText(@NonNull Context context) {
        this(context, null);
    }

    public BaseEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseEditText, defStyleAttr, 0);
        //是否支持emoji表情.默认支持
        supportEmoji = typedArray.getBoolean(R.styleable.BaseEditText_supportEmoji, true);
        //是否支持输入数字.默认支持
        supportNum = typedArray.getBoolean(R.styleable.BaseEditText_supportNum, true);
        //是否支持输入中文.默认支持
        supportCN = typedArray.getBoolean(R.styleable.BaseEditText_supportCN, true);
        //是否支持输入英文.默认支持
        supportEN = typedArray.getBoolean(R.styleable.BaseEditText_supportEN, true);
        //是否支持输入特殊符号.默认支持
        supportSymbol = typedArray.getBoolean(R.styleable.BaseEditText_supportSymbol, true);
        //可输入的字符串最大长度.默认不限制
        maxLength = typedArray.getInteger(R.styleable.BaseEditText_maxLength, -1);
        maxLengthTip = typedArray.getString(R.styleable.BaseEditText_maxLengthTip);
        //可输入的字符串最小长度.默认不限制
        minLength = typedArray.getInteger(R.styleable.BaseEditText_minLength, -1);
        minLengthTip = typedArray.getString(R.styleable.BaseEditText_minLengthTip);
        regexStr = typedArray.getString(R.styleable.BaseEditText_regexStr);
        regexTip = typedArray.getString(R.styleable.BaseEditText_regexTip);
        deletaDrawable = typedArray.getDrawable(R.styleable.BaseEditText_deletaDrawable);
        //最多小数点位数 该值不为-1时 则其他所有种类字符都禁止输入(除小数点和数字)
        decimal = typedArray.getInteger(R.styleable.BaseEditText_decimal, -1);
        // Any decimal limit other than -1, zero included, turns this into a single-line number
        // field where only digits stay allowed; the symbol check in onTextChanged exempts text
        // shaped like digits, one dot, digits while a limit is set.
        if (decimal != -1) {
            supportEN = false;
            supportCN = false;
            supportEmoji = false;
            supportSymbol = false;
            supportNum = true;
            setSingleLine();
        }
        // After this, deletaDrawable holds either the attribute drawable or the default delete
        // icon, and init gives it the clear slot.
        if (deletaDrawable == null) {
            deletaDrawable = ContextCompat.getDrawable(getContext(), R.drawable.cc_delete_btn);
        }
        strokeWidth = typedArray.getDimension(R.styleable.BaseEditText_editStrokeWidth, 0);
        if (strokeWidth > 0) {
            strokeColor = typedArray.getColor(R.styleable.BaseEditText_editStrokeColor, 0);
        }
        solidColor = typedArray.getColor(R.styleable.BaseEditText_editSolidColor, 0);
        radius = typedArray.getDimension(R.styleable.BaseEditText_editRadius, 0);
        typedArray.recycle();

        //画笔
        mStrockPaint = new Paint();
        mStrockPaint.setAntiAlias(true);
        // Clears the default background whenever a fill or border color is set, so the rounded
        // rect painted in onDraw is what shows behind the text.
        if (solidColor != 0 || strokeColor != 0) setBackgroundColor(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // init uses the measured height to size the compound drawables.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        editHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // init runs on every draw, but its setup part runs only on the first draw or after a size
        // change; the clear and left icons are reapplied each time, which is how setClearIsShow
        // takes effect.
        init();
        // The rect is inset by strokeWidth on each side. The same rect and radius are filled with
        // solidColor and then stroked with strokeColor, and super draws the text last so it sits
        // on top.
        RectF rect = new RectF(0 + strokeWidth, 0 + strokeWidth, this.getWidth() - strokeWidth, this.getHeight() - strokeWidth);
        mStrockPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mStrockPaint.setStrokeWidth(strokeWidth);
        mStrockPaint.setColor(solidColor);
        canvas.drawRoundRect(rect, radius, radius, mStrockPaint);
        mStrockPaint.setStyle(Paint.Style.STROKE);
        mStrockPaint.setColor(strokeColor);
        canvas.drawRoundRect(rect, radius, radius, mStrockPaint);
        super.onDraw(canvas);
    }

    /**
     * 初始化
     */
    private void init() {
        if (isInit) {
            //获取EditText的左侧图片资源
            mLeftDrawable = this.getCompoundDrawables()[0];
            // Left icon bounds scale with the measured height: with editHeight 100 they are (30,
            // 0, 80, 50).
            if (mLeftDrawable != null)
                mLeftDrawable.setBounds((int) (editHeight * 0.3), 0, (int) (editHeight * 0.8), (int) (editHeight * 0.5));
            //获取EditText的右侧图片资源
            mClearDrawable = this.getCompoundDrawables()[2];
            if (mClearDrawable == null) mClearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.cc_delete_btn);
            // Whenever deletaDrawable is set, it takes the clear slot over any right compound
            // drawable and over the fallback above.
            mClearDrawable = deletaDrawable != null ? deletaDrawable : mClearDrawable;

            // 获取清除按钮自适应后的高度(宽高较小的为高)
            clearHeight = mClearDrawable.getIntrinsicHeight() > mClearDrawable.getIntrinsicWidth() ? mClearDrawable.getIntrinsicWidth() : mClearDrawable.getIntrinsicHeight();
            // 如果高度大于缺省高度 则设置高度为缺省值
            if (clearHeight > editHeight * 0.6) clearHeight = (int) (editHeight * 0.6);
            // The clear icon uses the smaller of its intrinsic sides, capped at 60% of the view
            // height; for editHeight 100 and a 96px icon, clearHeight is 60 and the bounds are
            // (-12, 0, 36, 48).
            mClearDrawable.setBounds(-(int) (clearHeight * 0.2), 0, (int) (clearHeight * 0.6), (int) (clearHeight * 0.8));
            // 监听输入变化以更新删除图标
            removeTextChangedListener(this); // a size change runs this block again
            // Removing first keeps a single registration when a resize reruns this block; once
            // registered, each edit reaches onTextChanged both as the TextView hook and as this
            // watcher.
            addTextChangedListener(this);
            isInit = false;
        }
        // 输入框有内容时显示删除图标
        setClearDrawable();
        // 设置输入框内容的左侧图片
        setLeftIconVisible();
        setCompoundDrawablePadding(clearHeight);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            // Checks run only when focus leaves; they show a toast and leave the text unchanged.
            if (minLength != -1 && getText().length() < minLength) {
                if (minLengthTip == null)
                    ToastUtils.show("亲，输入长度不能少于" + minLength + "位哦");
                else
                    ToastUtils.show(minLengthTip);
            }
            if (regexStr != null && !getText().toString().matches(regexStr)) {
                ToastUtils.show(regexTip);
            }
        }
    }

    /**
     * 设置清除图标的显示与隐藏
     *
     * @param visible
     */
    protected void setClearIconVisible(boolean visible) {
        // Only the right slot changes; setCompoundDrawables keeps the bounds init set instead of
        // intrinsic sizes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], (visible ? mClearDrawable : null), getCompoundDrawables()[3]);
    }

    /**
     * 设置左侧图片的显示
     */
    protected void setLeftIconVisible() {
        setCompoundDrawables(mLeftDrawable, getCompoundDrawables()[1], getCompoundDrawables()[2], getCompoundDrawables()[3]);
    }

    /**
     * Reentry guard: while true, onTextChanged returns right after super, so text set inside it is
     * not filtered again.
     */
    private boolean flag = false;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int Count) {

        super.onTextChanged(text, start, lengthBefore, Count);
        // A decimal limit of 0 becomes no limit on the first change, though the character flags
        // the constructor switched off for it stay off.
        if (decimal == 0) decimal = -1;

        if (flag) return;
        setClearDrawable();
        // maxLength 0 counts as no cap, like -1. With maxLength 5, text grown to "abcdef" is
        // trimmed and cut to "abcde", the cursor goes to the end, and the tip is shown.
        if (maxLength != -1 && maxLength != 0) {
            if (maxLength < text.length()) {
                flag = true;
                String trimmed = text.toString().trim();
                setText(trimmed.substring(0, Math.min(maxLength, trimmed.length())));
                setSelection(length());
                flag = false;
                if (maxLengthTip != null)
                    ToastUtils.show(maxLengthTip);
                else
                    ToastUtils.show("亲，输入长度不能超过" + maxLength + "位哦");
                return;
            }
        }

        // Count below lengthBefore means characters were removed; deletions and empty text skip
        // the type filters and get only the decimal fixes below.
        if (text.length() == 0 || Count < lengthBefore) {
            if (decimal != -1) {
                //首位输入.进行限制
                if (text.length() >= decimal && ".".equals(text.toString().trim().substring(text.length() - decimal, text.length() - (decimal - 1)))) {
                    text = text + "0";
                    int index = getSelectionStart();
                    flag = true;
                    setText(text);
                    flag = false;
                    for (int i = 1; i <= decimal; i++) {
                        if (index == text.length() - i) {
                            setSelection(text.length() - i);
                        }
                    }
                }
                //只能输入一个"0",不允许开头连续输入多个"0"
                if (text.toString().matches("^0+$")) {
                    flag = true;
                    setText("");
                    flag = false;
                    return;
                }
            }
            return;
        }

        if (!supportEmoji) {        //禁止输入Emoji表情,取消输入
            // Only an edit that grows the text by two chars, the length of a surrogate pair, is
            // tested, and the test looks at the last char of the whole text rather than the
            // inserted range.
            if ((Count - lengthBefore) == 2) {
                if (BaseTextUtils.isEmojiCharacter(text.charAt(text.length() - 1))) {      //判断是否有emoji
                    getText().delete(start, start + Count);
                    return;
                }
            }
        }

        // Each type filter tests the whole text with BaseTextUtils, not only the inserted part; on
        // a match it deletes the range start to start+Count and stops.
        if (!supportNum) {                  //禁止输入数字,取消输入
            String tmpStr = String.valueOf(text);
            if (BaseTextUtils.isNum(tmpStr)) {
                getText().delete(start, start + Count);
                return;
            }
        }

        if (!supportCN) {                  //禁止输入中文,取消输入
            String tmpStr = String.valueOf(text);
            if (BaseTextUtils.isCN(tmpStr)) {
                getText().delete(start, start + Count);
                return;
            }
        }

        if (!supportEN) {                  //禁止输入英文,取消输入
            String tmpStr = String.valueOf(text);
            if (BaseTextUtils.isEN(tmpStr)) {
                getText().delete(start, start + Count);
                return;
            }
        }

        if (!supportSymbol) {               //禁止输入特殊符号,取消输入
            String tmpStr = String.valueOf(text);
            // With a decimal limit set, text of digits, exactly one dot and digits, such as
            // "12.5", skips the symbol check so the dot survives.
            if (!tmpStr.matches("\\d*\\.{1}\\d*$") || decimal == -1) {
                if (BaseTextUtils.isSymbol(tmpStr)) {
                    getText().delete(start, start + Count);
                    return;
                }
            }
        }

        if (decimal != -1) { //设置了允许小数点位数,经行相关数据处理.
            //已经包含了小数点,又输入了小数点,取消输入
            if (!text.toString().equals("")) {
                // A second dot anywhere makes the first and last index differ, so the insert is
                // removed.
                if (!(text.toString().indexOf(".") == text.toString().lastIndexOf("."))) {
                    getText().delete(start, start + Count);
                    return;
                }
            }
            //判断小数点后输入位数,是否合法
            if (text.toString().contains(".") && ((text.length() - 1) - text.toString().indexOf(".")) > decimal) {
                text = text.toString().subSequence(0, text.toString().indexOf(".") + decimal + 1);
                int index = getSelectionStart();
                flag = true;
                setText(text);
                flag = false;
                if (index > text.length()) {
                    setSelection(text.length());
                } else {
                    setSelection(index);
                }
            }
            //首位输入.进行调整
            if (text.length() > 0 && ".".equals(text.toString().trim().substring(0, 1))) {
                text = "0" + text;
                flag = true;
                setText(text);
                flag = false;
                setSelection(2);
            }
            //末位输入.进行调整
            if (text.length() >= 1 && ".".equals(text.toString().trim().substring(text.length() - 1, text.length()))) {
                for (int i = 0; i < decimal; i++) {
                    text += "0";
                }
                flag = true;
                setText(text);
                flag = false;
                setSelection(text.length() - decimal);
            }
            //只有一个"0"合法
            if (text.toString().startsWith("0") && text.toString().trim().length() > 1) {
                if (!".".equals(text.toString().substring(1, 2))) {
                    flag = true;
                    setText(text.subSequence(1, text.length()));
                    flag = false;
                    setSelection(1);
                }
            }
        }


    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including those made while flag is set, so the clear icon
        // follows the final text.
        setClearDrawable();
    }

    /**
     * 更新清除按钮状态
     */
    public void setClearDrawable() {
        if (length() < 1) {
            setClearIconVisible(false);
        } else {
            if (isshow) {
                setClearIconVisible(true);
            } else {
                setClearIconVisible(false);
            }
        }
    }

    private boolean isshow = true;

    /**
     * Takes effect on the next draw, where init calls setClearDrawable.
     */
    public void setClearIsShow(boolean isShow) {
        isshow = isShow;
        invalidate();
    }

    /**
     * 添加触摸事件监听器
     *
     * @param event
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 按下抬起时
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 判断触摸区域是否为右侧图标的事件范围
            boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight())) && (event.getX() < (getWidth() - getPaddingRight()));
            // 获取删除图标
            Drawable drawable = getCompoundDrawables()[2];
            // 如果右侧图标范围内点击且图标不为空 清空输入内容
            if (drawable != null && isInnerWidth) {
                // The band between the total right padding and the plain right padding is where
                // the right drawable sits. A release there clears the text with flag set, so
                // onTextChanged skips its filters and afterTextChanged hides the icon.
                flag = true;
                setText("");
                flag = false;
            }
            // 点击时获取焦点
            setFocusable(true);
            setFocusableInTouchMode(true);
            requestFocus();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Makes the next draw redo the icon setup for the new height.
        isInit = true;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    private Drawable deletaDrawable;

    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        invalidate();
    }
}
