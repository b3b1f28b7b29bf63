/*
 * Builds a full-screen confirmation popup whose title and button labels come from the constructor
 * and whose body text is chosen by matching the title against fixed titles. The constructor stores
 * the strings and then calls bindEvent, which looks up the views in the pop_tiaokuan layout, fills
 * them and wires the cancel button to dismiss the popup. Callers then attach their own actions
 * with the setters and show the popup.
 */
package com.zentevia.man.motor.mydialog;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zentevia.man.motor.R;

import razerdp.basepopup.BasePopupWindow;

public class TiaoKuanTipsPop extends BasePopupWindow implements View.OnClickListener{
    private TextView tv_title,tv_cancel,tv_content,tv_ok;
    private String title;
    private String cancle;
    private String ok;
    private View v1;
    /**
     * The fields are assigned before bindEvent because it reads them. The title must not be null,
     * since bindEvent calls equals on it. The cancle string serves as the cancel label, or as the
     * body text for rejection-reason titles.
     */
    public TiaoKuanTipsPop(Activity context, String title , String cancle , String ok ) {
        super(context);
        this.title=title;
        this.cancle=cancle;
        this.ok=ok;
        bindEvent();
    }

    /**
     * The View argument is ignored, so the popup shows at the library's default position.
     */
    public void showPopupWindow(View v) {
        super.showPopupWindow();

    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }


    private void bindEvent() {
        // Any title without its own text falls back to the driving licence notice
        String content="请上传包含D或E、F的本人真实驾驶证，否则无法通过认证！使用伪造驾驶证将负法律责任！产生的一切后果自负！请拍清晰的驾驶证照片，若不清晰会提示驾驶证与身份证信息不符合。";
        // Each exact title picks its own fixed text. No two of these literals are equal, so at
        // most one of the equals checks can match.
        if(title.equals("服务条款")){
            content= "车辆发布人（出租方）要保证车辆信息真实有效，正规手续、正规牌照，并且已经安装了GPS（或北斗）定位，车辆在年检有效期内，保证无违章，并且已经购买了交强险（商业险、三责险、盗抢险为推荐购买），保证不将摩托车出租给无身份证、摩托车驾驶证（D、E驾照）、喝酒、未成年人及其它不能驾驶和不能承担法律责任的人员，不将车辆出租给未满18周岁的人员，不得使用侵犯他人版权的图片,若违反本规定造成的一切后果" +
                    "和损失将由出租方（出租人）负全部法律责任，与本平台无关，若用户发布违法信息、虚假信息，本平台将有权删除，严重者将会封禁账户。";
        }
        if(title.equals("还车提醒")){
            content= "请检查好您的车辆后再出示还车码，若晚上还车请务必仔细检查好车辆后再出示还车码。发现问题请拒绝还车，双方解决好问题后再还车，避免不必要的纠纷和损失。";
        }
        if(title.equals("退还押金")){
            content= "提前退还押金将会收取租客押金金额1%的手续费,必须告知租客!请确认车辆无问题、无违章、无罚款后退还押金，退还押金后代表本订单已交易成功，互不追责,您确认是否退还押金？\n特殊提示:未经租客同意私自确认,平台将收取您本单押金金额1%的手续费作为租客赔偿!";
        }
        if(title.equals("价格说明")){
            content= "起步价5元，包含2公里。超过2公里每1公里加1.3元";
        }
        if(title.equals("免单说明")){
            content= "当遇到以下情况时可要求车主免单:\n1 堵车时间达到3分钟以上（等红灯不为堵车）, 2 堵车时间达到行程时间的10%以上 , 3 车主同意免单";
        }
        // This uses contains, not equals, so a longer title such as one ending in 拒绝原因 also shows
        // the cancle argument as its body.
        if(title.contains("拒绝原因")){
            content= cancle;
        }
        if(title.equals("摩托币使用说明")){
            content= "100摩托币可以抵扣1元人民币,您可以在租车,搭顺风车,快送服务中直接抵扣现金,最多可抵扣总金额(不包含押金)的1%";
        }
        if(title.equals("收费说明")){
            content= "申请顺风摩托司机将会收取3元信息审核费用，此费用为一次性收取，审核不通过不退款，再次提交审核不再收费，不能保证每个地区和城市都有订单，每天限制只能接4单（取消的订单不算）。";
        }
        tv_title=(TextView) findViewById(R.id.tv_title);
        v1 =findViewById(R.id.v1);
        tv_cancel=(TextView) findViewById(R.id.tv_cancel);
        tv_content=(TextView) findViewById(R.id.tv_content);
        tv_ok=(TextView) findViewById(R.id.tv_ok);
        // Only the exact title 拒绝原因 gets the fixed label 取消, because its cancle argument is being
        // used as the body. Any other title, including a longer one containing that phrase, uses
        // cancle as the label and so shows it twice.
        if(title.equals("拒绝原因")){
            tv_cancel.setText("取消");
        }else {
            tv_cancel.setText(cancle);
        }
        // The default action dismisses the popup. Calling setLift replaces it, and the popup then
        // stays open unless the new listener dismisses it.
        tv_cancel.setOnClickListener(this);
        tv_title.setText(title);
        tv_ok.setText(ok);
        tv_content.setText(content);
        // Only the return reminder is forced to 14sp; every other title keeps the text size set in
        // the layout.
        if(title.equals("还车提醒")) {
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

    }



    @Override
    public View onCreateContentView() {
        // The popup is made to cover the full screen.
        setPopupWindowFullScreen(true);
        return createPopupById(R.layout.pop_tiaokuan);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_cancel){
            dismiss();
        }
    }

    /**
     * setOkClick and setRight both set the same listener on tv_ok, so the last call wins. Until
     * one of them is called, the ok button does nothing.
     */
    public void setOkClick(View.OnClickListener onClick){
        tv_ok.setOnClickListener(onClick);
    }
    public void setLift(View.OnClickListener onClick){
        tv_cancel.setOnClickListener(onClick);
    }
    public void setRight(View.OnClickListener onClick){
        tv_ok.setOnClickListener(onClick);
    }
    /**
     * Hides the cancel button together with the view v1, for popups that need only the ok button.
     */
    public void setCancleGone(){
        tv_cancel.setVisibility(View.GONE);
        v1.setVisibility(View.GONE);
    }
}
