/*
 * Shows the details of one car-viewing appointment, whose id arrives in the launching intent, and
 * lets the user act on it. The details are fetched from the gateway on create and again on every
 * resume, and each successful answer is written into the views by setContent. That step also
 * stores the appointment and its status code, which the click handler later reads to choose what
 * the bottom button does. Status 10 offers cancelling, 30 offers finishing the viewing, and 40 or
 * 50 reopen the car details page to book again. A cancel or finish request ends with a refetch of
 * the details, or with the page closing when the appointment is gone.
 */
package com.rennoria.enzo.presenter.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.AppointCancelGsonBean;
import com.rennoria.enzo.data.bean.AppointDetailGsonBean;
import com.rennoria.enzo.data.bean.AppointFinishGsonBean;
import com.rennoria.enzo.data.entity.AppointDetailsVO;
import com.rennoria.enzo.presenter.details.CarDetailsAty;
import com.rennoria.enzo.utils.DateUtils;
import com.rennoria.enzo.utils.DeviceInfo;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.rennoria.enzo.view.CustomDialog;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;
import com.tendcloud.tenddata.TCAgent;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network callbacks and click handlers share appointDetail, statusCode and errorCode. The
 * callbacks write them, and onClick only reads them, so actions stay blocked until a first detail
 * load has succeeded.
 */
public class AppointDetailAty extends BaseActivity implements View.OnClickListener {

    /**
     * Falls back to 0 when the launching intent carries no APPOINTMENT_ID extra; that 0 is still
     * sent in every request.
     */
    private long appointmentId; //   预约号

    @BindView(R.id.appoint_num) TextView appointNum;       // 预约编号
    @BindView(R.id.text_appoint_status) TextView appointStatus; // 预约 状态
    @BindView(R.id.user_phone) TextView userPhone; // 用户手机号
    @BindView(R.id.layout_appoint_detail) LinearLayout moreAppointInfo;// 除手机以外的其他信息
    @BindView(R.id.user_name) TextView userName; // 用户名字
    @BindView(R.id.user_phone_num) TextView userPhoneNum; // 用户手机号
    @BindView(R.id.user_see_time) TextView seeTime; // 看车时间
    @BindView(R.id.user_seecar_place) TextView seePlace; // 看车地点
    @BindView(R.id.agency) TextView agencyName; // 商家名字
    @BindView(R.id.img_car) ImageView carImg; // 车辆图片
    @BindView(R.id.car_info) TextView carInfo; // 车辆品牌、车系、年款、车型

    @BindView(R.id.contact_us) LinearLayout contactUs; // 联系我们
    @BindView(R.id.finish_car) TextView finishSee; // 底部按钮：取消预约、完成看车或再次预约
    @BindView(R.id.user_back) TextView userBack; // 返回
    @BindView(R.id.layout_car_info) LinearLayout layoutCarInfo; // 到车辆详情
    @BindView(R.id.appoint_attention) TextView attention; // 注意事项

    @BindView(R.id.layout_phone_num) LinearLayout layoutPhone; // 只显示手机号

    /**
     * Request code passed to startActivityForResult when re-booking, so that result can be told
     * apart from others.
     */
    private static final int RE_APPOINT = 1; //  重新进入商品详情页编码

    /**
     * Replaced on every successful detail answer, even one whose data is null; setContent then
     * leaves the views as they were.
     */
    private AppointDetailsVO appointDetail;
    /**
     * Pixel size of the car thumbnail, worked out once in onCreate and appended to the picture
     * URL.
     */
    private int urlWidth, urlHeight;
    /**
     * Stays null until the first successful setContent. After that it picks the attention text,
     * the bottom button label, which info layout is visible and the branch taken in onClick for
     * finish_car.
     */
    private Integer statusCode;
    /**
     * The errorCode of the last answer: a detail load, a cancel or a finish.
     */
    private String errorCode;

    public AppointDetailAty() {
        // Hands the layout resource to BaseActivity, which owns inflating it.
        super(R.layout.activity_appoint_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        // getLongExtra returns the default 0 when the extra is absent.
        appointmentId = getIntent().getLongExtra("APPOINTMENT_ID", 0);
        // The display value from DeviceInfo plus one is the scale factor. If that call returned
        // 2.0, the ratio is 3.0, giving a 600 by 450 image request.
        float deviceRatio = new DeviceInfo(mContext).getDisplayParametersD() + 1;
        urlWidth = (int) (200 * deviceRatio);
        urlHeight = (int) (150 * deviceRatio);
        // Listeners go on the bound views, so this comes after super.onCreate; the load starts
        // only once they are wired.
        initListener();
        // Pairs with dismiss(), which each of the three detail-load callbacks calls however the
        // request ends.
        show();
        getAppointDetail();
    }

    @Override
    protected void onResume() {
        // Android calls onResume right after onCreate and again whenever the page returns to the
        // front. Refetching here lets the page pick up changes made elsewhere, such as a new
        // booking from CarDetailsAty.
        super.onResume();
        getAppointDetail();
    }

    // 获取预约详情
    private void getAppointDetail() {
        JSONObject jsonObject = new JSONObject();

        try {
            // The put is wrapped only because JSONObject.put declares a checked JSONException; a
            // failure is printed and the request is still sent.
            jsonObject.put("appointmentId", appointmentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync("com.caogen.infinit.gateway.appointments.details",
                "2", "GET", jsonObject,
                new ModelCallBack<AppointDetailGsonBean>() {
                    @Override
                    public void onSuccess(AppointDetailGsonBean appointDetailGsonBean) {
                        dismiss();
                        // Both data and errorCode are taken from the bean before the null check,
                        // so a failed answer still overwrites the earlier appointment.
                        appointDetail = appointDetailGsonBean.data;
                        errorCode = appointDetailGsonBean.errorCode;
                        LogUtil.d("预约详情" + appointDetail);
                        if (appointDetail != null) {
                            // Only a non-null appointment reaches setContent, so statusCode is set
                            // only by a load that carried data.
                            setContent(appointDetail);
                        }
                    }

                    @Override
                    public void onFailure() {
                        dismiss();
                        // Failure and error both end the same way: the loading indicator closes
                        // and a weak-network toast shows, with the views left untouched.
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        dismiss();
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Each block writes one field into its view only when the value is present, so a missing value
     * keeps whatever the view showed before. The status code is read first because the last three
     * blocks branch on it.
     */
    private void setContent(AppointDetailsVO appointDetail) {
        // 预约状态码
        statusCode = appointDetail.getAppointmentStatus().getStatusCode();
        if (appointDetail.getAppointmentId() != null) {
            // Concatenating with an empty string turns the numeric id into text for the TextView.
            appointNum.setText(appointDetail.getAppointmentId() + "");
        }
        if (appointDetail.getAppointmentStatus().getStatusName() != null) {
            appointStatus.setText(appointDetail.getAppointmentStatus().getStatusName());
        }
        if (appointDetail.getViewTime() != null) {
            seeTime.setText(DateUtils.date2StringByMinute(appointDetail.getViewTime()));
        }
        if (appointDetail.getAppointmentViewAddress().getViewAddress() != null) {
            seePlace.setText(appointDetail.getAppointmentViewAddress().getViewAddress());
        }
        if (appointDetail.getItemSummary().getAgency().getAgencyName() != null) {
            agencyName.setText(appointDetail.getItemSummary().getAgency().getAgencyName());
        }
        if (appointDetail.getAppointmentViewAddress().getViewUserName() != null) {
            // The suffix stays empty when gender is null, leaving the name followed by a single
            // space. A gender of 1 adds 先生, and any other non-null value adds 女士; for example, 2
            // yields the name, a space and 女士.
            String userGender = "";
            if (appointDetail.getAppointmentViewAddress().getViewUserGender() != null) {
                if (appointDetail.getAppointmentViewAddress().getViewUserGender() == 1) {
                    userGender = "先生";
                } else {
                    userGender = "女士";
                }
            }
            userName.setText(appointDetail.getAppointmentViewAddress().getViewUserName() + " "
                    + userGender);

        }
        if (appointDetail.getAppointmentViewAddress().getViewUserPhone() != null) {
            userPhone.setText(appointDetail.getAppointmentViewAddress().getViewUserPhone());
            // The same number is written to both phone views. The visibility block below shows
            // either moreAppointInfo or layoutPhone depending on status.
            userPhoneNum.setText(appointDetail.getAppointmentViewAddress().getViewUserPhone());
        }
        if (appointDetail.getItemSummary() != null && appointDetail.getItemSummary().getSummaryPicture() != null) {
            // The URL gets a size suffix after an @ sign: with the 600 by 450 example it ends in
            // @600w_450h_60q. When the load fails, Glide shows the image_empty placeholder
            // instead.
            Glide.with(this)
                    .load(appointDetail.getItemSummary().getSummaryPicture().getPictureUrl() + "@" + urlWidth + "w_" + urlHeight
                            + "h_" + 60 + "q")
                    .error(R.mipmap.image_empty)
                    .centerCrop()
                    .into(carImg);
        }
        // Car info is written only when brand, series, year and model are all present, joined by
        // single spaces. If any one is missing, the whole line is left unchanged.
        if (appointDetail.getItemSummary() != null
                && appointDetail.getItemSummary().getBrand() != null
                && appointDetail.getItemSummary().getSeries() != null
                && appointDetail.getItemSummary().getYear() != null
                && appointDetail.getItemSummary().getModel() != null) {
            carInfo.setText(appointDetail.getItemSummary().getBrand().getBrandCategoryName() + " "
                    + appointDetail.getItemSummary().getSeries().getBrandCategoryName() + " "
                    + appointDetail.getItemSummary().getYear().getBrandCategoryName() + " "
                    + appointDetail.getItemSummary().getModel().getBrandCategoryName());
        }
        // 要注意事项
        if (statusCode == 10) {
            // Only the four codes 10, 30, 40 and 50 set a notice; any other code leaves the
            // previous text in place.
            attention.setText("您的购车顾问将在24小时内联系您");
        } else if (statusCode == 30) {
            attention.setText("根据您的需求，我们已为您制定专属看车计划，车到山前期待您的光临！");
        } else if (statusCode == 40) {
            attention.setText("感谢您使用车到山前，欢迎您再次光临！");
        } else if (statusCode == 50) {
            attention.setText("您的预约已取消，欢迎您再次光临！");
        }

        // 通过不同预约状态码显示底部信息
        if (statusCode == 10) { //  已预约
            // The label tells the user which action onClick will take for the current status. The
            // mapping here must match the branches under finish_car.
            finishSee.setText("取消预约");
        } else if (statusCode == 30) { // 待看车
            finishSee.setText("完成看车");
        } else if (statusCode == 40 || statusCode == 50) { // 已看车、已取消
            finishSee.setText("再次预约");
        }

        // 是否显示完整表单信息
        if (statusCode == 10 || statusCode == 50) {
            // Booked and cancelled appointments show only the phone line. Awaiting and viewed ones
            // show the full form; other codes leave both layouts as they were.
            moreAppointInfo.setVisibility(View.GONE);
            layoutPhone.setVisibility(View.VISIBLE);
        } else if (statusCode == 30 || statusCode == 40) {
            moreAppointInfo.setVisibility(View.VISIBLE);
            layoutPhone.setVisibility(View.GONE);
        }

    }

    private void initListener() {
        // These four views are the only ones wired to this activity's onClick; each one has its
        // own case in the switch.
        userBack.setOnClickListener(this);
        contactUs.setOnClickListener(this);
        finishSee.setOnClickListener(this);
        layoutCarInfo.setOnClickListener(this);
    }

    /**
     * Left empty; this page does its setup in the constructor and onCreate instead.
     */
    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initLogic() {

    }

    @Override
    public void onClick(View v) {
        // Built up front but used only by the car-details and re-booking branches.
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.layout_car_info: // 车辆详情
                // Before a detail load has succeeded there is no item id to open, so the tap is
                // ignored.
                if (appointDetail == null) {
                    break;
                }
                // Records an analytics event through TCAgent before leaving for the car details
                // page.
                TCAgent.onEvent(mContext, "从预约详情进入车辆详情", "从预约详情进入车辆详情");
                mIntent.setClass(this, CarDetailsAty.class);
                mIntent.putExtra("ITEM_ID",
                        appointDetail.getItemSummary().getItemId());
                startActivity(mIntent);
                break;
            case R.id.user_back:
                onBack(v);
                break;
            case R.id.contact_us: // 联系我们
                // The dialog is dismissed by a tap outside it or by back, and its right button
                // starts the call.
                final CustomDialog calldialog = new CustomDialog(AppointDetailAty.this);
                calldialog.setCancelable(true);
                calldialog.setCanceledOnTouchOutside(true);
                calldialog.setTitleText(getResources().getString(R.string.comm_call));
                calldialog.setLeftText(getResources().getString(R.string.comm_cancel));
                calldialog.setRightText(getResources().getString(R.string.comm_callnum));
                calldialog.setContentText("0000-00000000");
                calldialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(CustomDialog customDialog) {
                        // ACTION_CALL starts the call directly instead of opening the dialer; on
                        // Android it needs the CALL_PHONE permission.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0000-00000000"));
                        startActivity(intent);
                        customDialog.dismiss();
                    }
                });
                calldialog.show();
                break;
            case R.id.finish_car: // 底部按钮
                // Taps before the first successful load do nothing, since no status is known yet.
                if (statusCode == null) {
                    break;
                }
                if (statusCode == 10) {
                    // Confirmation dialog for cancelling; only its right button sends the cancel
                    // request.
                    final CustomDialog canceldialog = new CustomDialog(AppointDetailAty.this);
                    canceldialog.setCancelable(true);
                    canceldialog.setCanceledOnTouchOutside(true);
                    canceldialog.setTitleText(getResources().getString(R.string.cancel_appoint));
                    canceldialog.setLeftText(getResources().getString(R.string.comm_cancel));
                    canceldialog.setRightText(getResources().getString(R.string.comm_yes));
                    canceldialog.setContentText(getResources().getString(R.string.cancel_appoint_text));
                    canceldialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            JSONObject jsonObject = new JSONObject();

                            try {
                                jsonObject.put("appointmentId", appointmentId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            OkHttpUtils.getInstance().postAsync("com.caogen.infinit.gateway.appointments" +
                                            ".cancelAppointment",
                                    "2", "POST", jsonObject,
                                    new ModelCallBack<AppointCancelGsonBean>() {
                                        @Override
                                        public void onSuccess(AppointCancelGsonBean appointCancelGsonBean) {
                                            // The result is set before any branch, so it is in
                                            // place before finish() is called in the 50300 case.
                                            setResult(RESULT_OK);// 无论操作结果如何都通知上一页
                                            errorCode = appointCancelGsonBean.errorCode;
                                            // A success value of 1 means the cancel went through,
                                            // and the refetch then moves the page to the cancelled
                                            // state.
                                            if (appointCancelGsonBean.getSuccess() == 1) {
                                                getAppointDetail();
                                                Toast.makeText(AppointDetailAty.this, "取消预约成功",
                                                        Toast.LENGTH_SHORT).show();
                                            } else {
                                                // Code 50300 closes the page, since there is no
                                                // appointment left to show. The other codes stay on
                                                // the page and refetch so the views match the
                                                // server.
                                                if (errorCode.equals("50300")) {
                                                    Toast.makeText(AppointDetailAty.this, "预约信息被删除",
                                                            Toast.LENGTH_SHORT).show();
                                                    finish();
                                                } else if (errorCode.equals("50305")) {
                                                    Toast.makeText(AppointDetailAty.this, "预约已完成，无法取消",
                                                            Toast.LENGTH_SHORT).show();
                                                    getAppointDetail();
                                                } else if (errorCode.equals("59000")) {
                                                    Toast.makeText(AppointDetailAty.this, "取消预约失败",
                                                            Toast.LENGTH_SHORT).show();
                                                    getAppointDetail();
                                                } else {
                                                    getAppointDetail();
                                                    Toast.makeText(AppointDetailAty.this, "取消预约失败",
                                                            Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure() {
                                            // Network failures only show a toast; the status is
                                            // not refetched, so the page keeps its old state.
                                            showToast("网络不给力", Toast.LENGTH_SHORT);
                                        }

                                        @Override
                                        public void onError(Call call, Exception e) {
                                            showToast("网络不给力", Toast.LENGTH_SHORT);
                                        }
                                    });
                            // The dialog closes as soon as the request is sent, without waiting
                            // for the answer.
                            customDialog.dismiss();
                        }
                    });
                    canceldialog.show();
                } else if (statusCode == 30) {
                    // Confirmation dialog for finishing the viewing; it has the same structure as
                    // the cancel dialog, with the finishView call instead.
                    final CustomDialog finishdialog = new CustomDialog(AppointDetailAty.this);
                    finishdialog.setCancelable(true);
                    finishdialog.setCanceledOnTouchOutside(true);
                    finishdialog.setTitleText(getResources().getString(R.string.finish_see));
                    finishdialog.setLeftText(getResources().getString(R.string.comm_cancel));
                    finishdialog.setRightText(getResources().getString(R.string.comm_yes));
                    finishdialog.setContentText(getResources().getString(R.string.finish_appoint_text));
                    finishdialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("appointmentId", appointmentId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            OkHttpUtils.getInstance().postAsync("com.caogen.infinit.gateway" +
                                            ".appointments.finishView",
                                    "2", "POST", jsonObject,
                                    new ModelCallBack<AppointFinishGsonBean>() {
                                        @Override
                                        public void onSuccess(AppointFinishGsonBean appointFinishGsonBean) {
                                            // The success flag is read before setResult, but as in
                                            // cancel the result is set whatever its value.
                                            int result = appointFinishGsonBean.getSuccess();
                                            setResult(RESULT_OK);// 无论操作结果如何都通知上一页
                                            errorCode = appointFinishGsonBean.errorCode;
                                            if (result == 1) {
                                                getAppointDetail();
                                                Toast.makeText(AppointDetailAty.this, "完成看车成功",
                                                        Toast.LENGTH_SHORT).show();
                                            } else {
                                                // Same handling as cancel, except that 50303
                                                // replaces 50305 and its toast says the appointment
                                                // was not yet confirmed.
                                                if (errorCode.equals("50300")) {
                                                    Toast.makeText(AppointDetailAty.this, "预约信息被删除",
                                                            Toast.LENGTH_SHORT).show();
                                                    finish();
                                                } else if (errorCode.equals("50303")) {
                                                    Toast.makeText(AppointDetailAty.this, "预约未被确认，无法完成看车",
                                                            Toast.LENGTH_SHORT).show();
                                                    getAppointDetail();
                                                } else if (errorCode.equals("59000")) {
                                                    Toast.makeText(AppointDetailAty.this, "完成看车失败",
                                                            Toast.LENGTH_SHORT).show();
                                                    getAppointDetail();
                                                }  else {
                                                    getAppointDetail();
                                                    Toast.makeText(AppointDetailAty.this, "完成看车失败",
                                                            Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure() {
                                            // As with cancel, network failures only toast and
                                            // leave the shown status unchanged.
                                            showToast("网络不给力", Toast.LENGTH_SHORT);
                                        }

                                        @Override
                                        public void onError(Call call, Exception e) {
                                            showToast("网络不给力", Toast.LENGTH_SHORT);
                                        }
                                    });
                            // Closed right after sending, as in the cancel dialog.
                            customDialog.dismiss();
                        }
                    });

                    finishdialog.show();
                } else if (statusCode == 40 || statusCode == 50) {

                    // The previous page is told something changed before the user leaves to book
                    // again.
                    setResult(RESULT_OK);
                    mIntent.setClass(this, CarDetailsAty.class);
                    // The RE_APPOINT extra marks this launch as a re-booking for CarDetailsAty,
                    // alongside the item id of the old appointment.
                    mIntent.putExtra("RE_APPOINT",true);
                    mIntent.putExtra("ITEM_ID",
                            appointDetail.getItemSummary().getItemId());
                    startActivityForResult(mIntent,RE_APPOINT);
                }
                break;
            // Any other view id falls through without action, so mIntent is simply discarded.
            default:
                break;
        }
    }
}
