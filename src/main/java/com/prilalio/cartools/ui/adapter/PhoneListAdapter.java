/*
 * Shows the phone numbers entered so far, followed by a footer row holding an input field. The
 * constructor maps CONTENT and FOOTER to their layouts. convert routes delete and picker taps to
 * the host's child click listener and attaches one text watcher per footer field. Typing eleven
 * characters makes the watcher validate the number. isContains then rejects duplicates, and
 * otherwise inserts the number as a content row just before the last row.
 */
package com.prilalio.cartools.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.R;
import com.prilalio.libbase.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class PhoneListAdapter extends BaseMultiItemQuickAdapter<MultipleItemPhoneList,BaseViewHolder> {

    public PhoneListAdapter( List<MultipleItemPhoneList> data) {
        super(data);
        addItemType(MultipleItemPhoneList.CONTENT, R.layout.item_phonelist);
        addItemType(MultipleItemPhoneList.FOOTER,R.layout.item_phonelist_foot_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultipleItemPhoneList item) {
        switch (helper.getItemViewType()) {
            case MultipleItemPhoneList.CONTENT:
                helper.setText(R.id.tvPhone,item.getContent());
                helper.addOnClickListener(R.id.ivDelete);
                break;
            case MultipleItemPhoneList.FOOTER:
                helper.addOnClickListener(R.id.ivPhoneList);
                AppCompatEditText etPhone = helper.getView(R.id.etPhone);
                // The watcher stored as a tag under R.id.etPhone marks the field as already wired,
                // so rebinding the footer does not stack watchers that would each add the number.
                if (etPhone.getTag(R.id.etPhone) == null) {
                    MyTextWatch textWatch = new MyTextWatch(etPhone);
                    etPhone.addTextChangedListener(textWatch);
                    etPhone.setTag(R.id.etPhone, textWatch);
                }
                break;

            default:
                break;
        }
    }

    private class MyTextWatch implements TextWatcher {

        /**
         * Held weakly so the watcher does not keep the field alive; a cleared reference makes
         * afterTextChanged do nothing.
         */
        private final WeakReference<AppCompatEditText> mReference;

        public MyTextWatch(AppCompatEditText editText) {
            mReference=new WeakReference<>(editText);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void afterTextChanged(Editable editable) {
            AppCompatEditText editText = mReference.get();
            if (editText!=null){
                StringBuilder stringBuilder=new StringBuilder(editText.getText().toString());
                String phone = stringBuilder.toString();
                // Only exactly eleven characters trigger a check, and the field is cleared
                // afterwards whether the number passed or not.
                if (phone.length()==11){//输入合适 去校验
                    if(RegexUtils.isMobileExact(phone)){//判断手机号是否存在，以及是否已经添加过存在就不进行反应
                        isContains(phone);
                    }else {
                        ToastUtils.show("请输入正确的手机号码~");
                    }
                    // Clearing re-enters afterTextChanged with length 0, which falls through
                    // harmlessly.
                    editText.setText("");
                }
            }
        }
    }

    private void isContains(String string){
        boolean isCon=false;
        // Scans every row, the footer included, and does not stop at the first match.
        for (int i = 0; i <getData().size() ; i++) {
            if (string.equals(getData().get(i).getContent())){
                isCon=true;
            }
        }
        if (!isCon){
            // Inserts before the last row, which must be the footer: with three numbers plus the
            // footer (size 4), the new number lands at index 3 and the footer moves to 4.
            addData(mData.size()-1,new MultipleItemPhoneList(MultipleItemPhoneList.CONTENT,string));
        }else {
            ToastUtils.show("该手机号已添加");
        }
    }
}
