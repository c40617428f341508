/*
 * Shows and edits the user's profile: name, phone, gender, city and avatar. onCreate loads the
 * cached avatar URL, fetches the profile from the gateway and fills the views through setContent,
 * then wires the click handlers. The name, gender and city rows each open another screen for a
 * result, and onActivityResult turns that result into either a refetch or an edit request. The
 * avatar path runs from camera or gallery to a square crop, then an upload token, then an OSS
 * upload under a random PNG name. A profile edit with that name follows, after which the full URL
 * is cached under HEAD_PIC and shown.
 */
package com.rennoria.enzo.presenter.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.rennoria.enzo.R;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.AddressInfo;
import com.rennoria.enzo.data.bean.CodeGsonBean;
import com.rennoria.enzo.data.bean.PersonInfoGsonBean;
import com.rennoria.enzo.data.bean.TokenGsonBean;
import com.rennoria.enzo.data.entity.EditInfoGsonBean;
import com.rennoria.enzo.data.entity.PersonInfo;
import com.rennoria.enzo.http.HTTP_REQUEST;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.NetUtils;
import com.rennoria.enzo.utils.SharedPreferencesUtil;
import com.rennoria.enzo.utils.UUIDUtils;
import com.rennoria.enzo.utils.WindowsConroller;
import com.rennoria.enzo.view.ActionSheet;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;
import com.cymelio.cgtzhttp.utils.ImageUtils;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoAty extends BaseActivity implements
        View.OnClickListener, ActionSheet.ActionSheetListener {

    /**
     * Request codes for the avatar flow. All seven request codes in this class have different
     * values. This matters because onActivityResult tests the profile codes with separate ifs and
     * then runs a switch for every result that was not cancelled, so a shared value would make one
     * result trigger two handlers.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 4;
    private static final int RESULT_REQUEST_CODE = 5;
    private static final int SELECT_PIC_KITKAT = 3;


    /**
     * File path the camera is told to write its photo to. The camera branch of onActivityResult
     * reopens this same path instead of reading the result Intent.
     */
    private String picturePath;
    /**
     * Local file that is handed to ImageUtils.setImageToView together with the crop result, and
     * that the OSS request later uploads.
     */
    private String headPicPath;
    /**
     * Full avatar URL built after a successful upload. The profile-edit callback reads it later to
     * cache and display the image.
     */
    private String imageUrl;
    /**
     * Avatar URL read from shared preferences at start-up. It holds the text "null" when nothing
     * is cached.
     */
    private String imageUrlStart;
    /**
     * Object key of the current upload, a UUID plus ".png". It is set in the token callback and
     * read again in the upload callback, so it must be assigned before the upload starts.
     */
    private String pngName;

    /**
     * Request codes for the profile rows. Keep them distinct from the avatar codes above.
     */
    private static final int GO_TO_CHANGE = 1;
    private static final int GO_TO_LOC = 2;
    private static final int GO_TO_CHANGE_GENDER = 6;

    @BindView(R.id.layout_user_name)
    LinearLayout layoutName;
    @BindView(R.id.layout_user_phone)
    LinearLayout layoutPhone;
    @BindView(R.id.layout_user_gender)
    LinearLayout layoutGender;
    @BindView(R.id.layout_user_loc)
    LinearLayout layoutLoc;

    @BindView(R.id.text_name)
    TextView userName;
    @BindView(R.id.text_phone)
    TextView userPhone;
    @BindView(R.id.text_gender)
    TextView userGender;
    @BindView(R.id.text_loc)
    TextView userLoc;

    @BindView(R.id.layout_personal_info_headicon)
    LinearLayout headIconLayout;
    /**
     * Avatar view. It is loaded at start from the cached URL and loaded again after a successful
     * avatar edit.
     */
    @BindView(R.id.user_logo)
    CircleImageView logoImg;

    /**
     * Latest profile from the gateway, replaced on each successful fetch.
     */
    private PersonInfo personInfo;

    /**
     * Gender as 1, 2 or 3, matching the three labels set in setContent. It is passed to the gender
     * screen as its starting choice and updated only after a gender edit succeeds.
     */
    private int genderCode;
    /**
     * City picked on the location screen. Only its city id is sent to the server.
     */
    private AddressInfo cityInfo;

    /**
     * Hands the layout resource to BaseActivity. The three init hooks below are empty, and set-up
     * happens in onCreate instead.
     */
    public PersonalInfoAty() {
        super(R.layout.activity_personal_info);
    }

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsConroller.setTranslucentWindows(this);

        // Both paths are resolved before initListener runs, so the camera and crop steps have a
        // target file by the time any click can reach them.
        picturePath = ImageUtils.initPicUrl(this);
        headPicPath = ImageUtils.initHeadPicUrl(this);

        // The "null" default is passed straight to Glide. Glide shows the error image login_yes
        // when the load fails.
        imageUrlStart = SharedPreferencesUtil.getString(this, "HEAD_PIC", "null");

        LogUtil.d("-----headpic----" + imageUrlStart);

        Glide.with(this).load(imageUrlStart).centerCrop().error(R.mipmap.login_yes).into(logoImg);

        // The fetch is asynchronous, so the listeners and show() run before it returns. Every
        // callback of getPersonalInfo calls dismiss().
        getPersonalInfo();
        initListener();
        show();
    }

    /**
     * Requests the profile with an empty JSON body. On a success flag of "1" with non-null data,
     * it stores the result and fills the views. Any other answer leaves personInfo as a fresh
     * empty PersonInfo and leaves the views unchanged. It is called again after a name or city
     * change so the screen shows the server's values.
     */
    private void getPersonalInfo() {
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance().postAsync("com.caogen.infinit.gateway.users.get", "2",
                "GET", jsonObject, new ModelCallBack<PersonInfoGsonBean>() {
                    @Override
                    public void onSuccess(PersonInfoGsonBean o) {
                        dismiss();
                        String success = o.success;

                        personInfo = new PersonInfo();

                        // This bean's flag is compared as the string "1", unlike the integer
                        // checks on the edit responses.
                        if (success.equals("1")) {

                            personInfo = o.data;

                            if (personInfo != null) {
                                setContent(personInfo);

                                LogUtil.d("个人信息-----" + personInfo.toString().toString());
                            }
                        }

                    }

                    @Override
                    public void onFailure() {
                        dismiss();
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
     * Copies profile fields into the views and keeps the gender code for the gender screen. For
     * example, gender 2 shows 女, while gender 0 or 4 clears the label. The city text is replaced
     * only when a city is present, so an absent city keeps whatever the label showed before.
     */
    private void setContent(PersonInfo personInfo) {
        userName.setText(personInfo.getRealName());
        userPhone.setText(personInfo.getPhone());
        genderCode = personInfo.getGender();

        if (genderCode == 1) {
            userGender.setText("男");
        } else if (genderCode == 2) {
            userGender.setText("女");
        } else if (genderCode == 3) {
            userGender.setText("保密");
        } else {
            userGender.setText("");
        }

        if (personInfo.getCity() != null) {
            userLoc.setText(personInfo.getCity().getRegionName());
        }

    }

    /**
     * The name, gender and city rows share this activity's onClick. The avatar header uses its own
     * sheet listener, so its button indexes are kept apart from the gender indexes handled in
     * onOtherButtonClick.
     */
    private void initListener() {
        layoutName.setOnClickListener(this);
        layoutGender.setOnClickListener(this);
        layoutLoc.setOnClickListener(this);

        headIconLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The ActionSheet style is applied as the activity theme before the sheet is
                // built.
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(PersonalInfoAty.this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册中选取")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                switch (index) {
                                    // Index 0 is the first of the other buttons (拍照). EXTRA_OUTPUT
                                    // points the camera at picturePath, so the photo lands in that
                                    // file rather than in the result Intent.
                                    case 0:
                                        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picturePath)));
                                        startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                                        break;
                                    // Index 1 opens the system picker for any image type. KitKat
                                    // and later use a separate request code, but onActivityResult
                                    // treats both codes the same way.
                                    case 1:
                                        Intent intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
                                        intentFromGallery.addCategory(Intent.CATEGORY_OPENABLE);
                                        intentFromGallery.setType("image/*");
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                            startActivityForResult(intentFromGallery, SELECT_PIC_KITKAT);
                                        } else {
                                            startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }
                        })
                        .show();
            }
        });
    }

    /**
     * One Intent serves all rows: each case sets the target screen and the value that screen
     * starts from. Results come back to onActivityResult under the matching GO_TO_ code.
     */
    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.layout_user_name:
                mIntent.setClass(this, ChangeNameAty.class);
                mIntent.putExtra("userName", userName.getText().toString());
                startActivityForResult(mIntent, GO_TO_CHANGE);
                break;
            case R.id.layout_user_gender:
                // Records an analytics event before opening the gender screen; the city case does
                // the same.
                TCAgent.onEvent(mContext, "编辑性别", "编辑性别");
                mIntent.setClass(this, ChangeGenderAty.class);
                mIntent.putExtra("userGender", genderCode);
                startActivityForResult(mIntent, GO_TO_CHANGE_GENDER);
                break;
            case R.id.layout_user_loc:
                TCAgent.onEvent(mContext, "编辑城市", "编辑城市");
                mIntent.setClass(this, ChooseCityAtyNew.class);
                // fromPerson tells the city picker it was opened from this screen.
                mIntent.putExtra("fromPerson", true);
                startActivityForResult(mIntent, GO_TO_LOC);
                break;
            default:
                break;
        }

    }

    private void showActionSheet() {
        setTheme(R.style.ActionSheetStyleIOS7);

        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("男", "女", "保密")
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    /**
     * The first three checks handle the profile rows. The switch after them drives the avatar
     * chain: gallery or camera, then crop, then upload, with each step starting the next activity
     * or request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new name is not read from the result; the whole profile is fetched again instead.
        if (requestCode == GO_TO_CHANGE && resultCode == RESULT_OK) {
            getPersonalInfo();
        }
        if (requestCode == GO_TO_LOC && resultCode == RESULT_OK) {
            // The city screen returns an AddressInfo under its own key. Only its city id goes on
            // to changeLoc.
            cityInfo = (AddressInfo) data.getSerializableExtra(ChooseCityAtyNew.INTENT_KEY_INTO_CHOSEDCITYINFONEW);
            if (cityInfo != null) {
                changeLoc(cityInfo.getCityId());
                LogUtil.d("-----------城市id---" + cityInfo.getCityId());
            }
        }

        if (requestCode == GO_TO_CHANGE_GENDER && resultCode == RESULT_OK) {
            if (data != null) {
                // A missing extra defaults to 1, so a result without it is sent as gender 1.
                int gender = data.getIntExtra("gender", 1);

                LogUtil.d("-----gender----" + gender);

                changeInfo(gender);
            }
        }

        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // Both gallery codes carry the picked image's Uri in data, and both lead to the
                // same crop step.
                case SELECT_PIC_KITKAT:
                    startPhotoZoom(data.getData());
                    break;
                case IMAGE_REQUEST_CODE:
                    startPhotoZoom(data.getData());
                    break;

                // The camera image is read back from picturePath, where EXTRA_OUTPUT told the
                // camera to write it.
                case CAMERA_REQUEST_CODE:
                    File tempFile = new File(picturePath);
                    startPhotoZoom(Uri.fromFile(tempFile));
                    break;
                // This is the crop result. setImageToView is given the Intent and headPicPath
                // before the upload chain below reads that path.
                case RESULT_REQUEST_CODE:
                    if (data != null) {
                        ImageUtils.setImageToView(data, headPicPath);


                        // With no network, only a toast is shown and the cropped image is not
                        // uploaded.
                        if (NetUtils.getNetworkState(this) != NetUtils.NETWORK_NONE) {


                            //调用实现获取token的接口

                            JSONObject jsonObject = new JSONObject();

                            // Fetches upload credentials first. The OSS upload, and then the
                            // profile edit, run only inside the success callbacks, so each step
                            // waits for the one before it.
                            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_TOKEN.getApiName(), "2",
                                    HTTP_REQUEST.GET_TOKEN.getApiMethod(), jsonObject, new ModelCallBack<TokenGsonBean>() {

                                        @Override
                                        public void onSuccess(TokenGsonBean tokenGsonBean) {

                                            // 用这次取得的凭证上传，启动时没取到凭证的话 oss 还是空的
                                            TokenGsonBean.GetTokenVO token = tokenGsonBean.getData();
                                            if (token != null) {
                                                MyApplication.getApplicationInstance().initOSSConfig(token);
                                            }
                                            // For example, a UUID u gives the key u.png. The key
                                            // is kept in pngName because the upload callback needs
                                            // it again.
                                            String imageName = UUIDUtils.getUUID();

                                            StringBuffer imgbuffer = new StringBuffer();
                                            imgbuffer.append(String.valueOf(imageName));
                                            imgbuffer.append(String.valueOf(".png"));

                                            pngName = imgbuffer.toString();

                                            // Bucket, object key and local file: the file at
                                            // headPicPath is uploaded under the key pngName.
                                            PutObjectRequest put = new PutObjectRequest("caogen-xcar-test", pngName, headPicPath);

                                            // 异步上传时可以设置进度回调
                                            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                                @Override
                                                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                                    Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                                                }
                                            });


                                            MyApplication.getApplicationInstance();
                                            // Uploads through the static client on MyApplication.
                                            // The outcome arrives in exactly one of the two
                                            // callbacks below.
                                            MyApplication.oss.asyncPutObject(put,
                                                    new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                                        @Override
                                                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                            Log.d("PutObject", "UploadSuccess");

                                                            JSONObject jsonObject = new JSONObject();


                                                            StringBuffer buffer = new StringBuffer();
                                                            buffer.append(getString(R.string.avatar_base_url));
                                                            buffer.append(String.valueOf(pngName));
                                                            // imageUrl is the bucket's address followed by pngName. The
                                                            // avatar field sent to the server carries only
                                                            // pngName, while the full URL is what gets cached
                                                            // and displayed.
                                                            imageUrl = buffer.toString();

                                                            try {
                                                                // Only the key is sent as the avatar field; the full
                                                                // URL stays on the device.
                                                                jsonObject.put("avatar", pngName);
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }


                                                            // The avatar is cached and redrawn only after this
                                                            // edit returns success 1. A failed edit therefore
                                                            // leaves both the preference and the view on the old
                                                            // image.
                                                            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.USER_EDIT.getApiName(), "2",
                                                                    HTTP_REQUEST.USER_EDIT.getApiMethod(), jsonObject, new ModelCallBack<CodeGsonBean>() {
                                                                        @Override
                                                                        public void onError(Call call, Exception e) {

                                                                            showToast("网络不给力", Toast.LENGTH_SHORT);
                                                                        }

                                                                        @Override
                                                                        public void onSuccess(CodeGsonBean codeGsonBean) {

                                                                            if (codeGsonBean.getSuccess() == 1) {
                                                                                SharedPreferencesUtil.saveData(mContext,
                                                                                        "HEAD_PIC",
                                                                                        imageUrl);
                                                                                Glide.with(mContext).load(imageUrl).centerCrop().error(R.mipmap.login_yes).into(logoImg);
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onFailure() {

                                                                            showToast("网络不给力", Toast.LENGTH_SHORT);
                                                                        }
                                                                    });


                                                        }

                                                        // A failed upload is only logged. No toast is shown,
                                                        // and neither the cache nor the view changes.
                                                        @Override
                                                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                                            // 请求异常
                                                            if (clientExcepion != null) {
                                                                // 本地异常如网络异常等
                                                                clientExcepion.printStackTrace();
                                                            }
                                                            if (serviceException != null) {
                                                                // 服务异常
                                                                Log.e("ErrorCode", serviceException.getErrorCode());
                                                                Log.e("RequestId", serviceException.getRequestId());
                                                                Log.e("HostId", serviceException.getHostId());
                                                                Log.e("RawMessage", serviceException.getRawMessage());
                                                            }
                                                        }
                                                    });


                                        }

                                        @Override
                                        public void onFailure() {
                                            showToast("网络不给力", Toast.LENGTH_SHORT);
                                        }

                                        @Override
                                        public void onError(Call call, Exception e) {
                                            showToast("网络不给力", Toast.LENGTH_SHORT);
                                        }
                                    });

                        } else {

                            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
                        }


                    }

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 调用修改资料的接口
     */
    private void changeLoc(String cityID) {
        // Sends only the city id as an edit. On success 1 it refetches the whole profile, so the
        // city label comes from the server's answer rather than from the picked AddressInfo. Any
        // other success value is ignored without a message.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("city", cityID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync("com.caogen.infinit.gateway.users.edit", "2",
                "POST", jsonObject, new ModelCallBack<EditInfoGsonBean>() {
                    @Override
                    public void onSuccess(EditInfoGsonBean o) {

                        if (o.getSuccess() == 1) {
                            getPersonalInfo();
                        }
                    }

                    @Override
                    public void onFailure() {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }
                });
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Maps the three gender buttons to codes: index 0 gives 1 (男), index 1 gives 2 (女) and index 2
     * gives 3 (保密). Any other index does nothing.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0:
                changeInfo(1);
                break;
            case 1:
                changeInfo(2);
                break;
            case 2:
                changeInfo(3);
                break;
            default:
                break;

        }

    }

    /**
     * Sends the gender as a string, for example 2 as "2". The label and genderCode change only
     * after success 1, which keeps them in step with the server. Any code other than 1 or 2 is
     * shown as 保密 and stored as 3, so 5 becomes 3. Any other success value shows a failure toast.
     */
    private void changeInfo(final int gendercode) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gender", "" + gendercode);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        OkHttpUtils.getInstance().postAsync("com.caogen.infinit.gateway.users.edit", "2",
                "POST", jsonObject, new ModelCallBack<EditInfoGsonBean>() {
                    @Override
                    public void onSuccess(EditInfoGsonBean o) {

                        int success = o.getSuccess();

                        if (success == 1) {
                            if (gendercode == 1) {
                                userGender.setText("男");
                                genderCode = 1;

                            } else if (gendercode == 2) {
                                userGender.setText("女");
                                genderCode = 2;
                            } else {
                                userGender.setText("保密");
                                genderCode = 3;
                            }
                        } else {
                            Toast.makeText(PersonalInfoAty.this, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure() {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }
                });
    }


    /**
     * Starts the crop activity with a 1:1 aspect and a 200 by 200 output. On KitKat and later, the
     * Uri is first resolved to a file path by ImageUtils.getPath and rewrapped as a file Uri.
     * return-data asks for the cropped image inside the result Intent, which arrives under
     * RESULT_REQUEST_CODE. A null Uri is only logged, and no crop starts.
     */
    public void startPhotoZoom(Uri uri) {

        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        } else {
            Intent intent = new Intent("com.android.camera.action.CROP");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String url = ImageUtils.getPath(this, uri);
                intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
            } else {
                intent.setDataAndType(uri, "image/*");
            }
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, RESULT_REQUEST_CODE);
        }
    }


}
