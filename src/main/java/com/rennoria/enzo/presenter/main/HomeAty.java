/*
 * Hosts the app's three bottom tabs, each showing one fragment in a shared container, and handles
 * entry routing, location permission and a double-press exit. onCreate reattaches fragments
 * restored by tag and reads an int extra that picks the starting tab, and may save or clear filter
 * values in shared preferences. It then wires the tab click listeners. setTabSelection is the
 * single switch point: it resets every tab style, hides each existing fragment, then highlights
 * and adds or shows the chosen one in one transaction. It records the index in position so the tab
 * survives saved state. Back presses share the isExit flag with a timer task that resets it.
 */
package com.rennoria.enzo.presenter.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rennoria.enzo.R;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.SharedPreferencesUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class HomeAty extends BaseActivity {
    @BindView(R.id.img_recommend_tab)
    ImageView recommendTab;
    @BindView(R.id.text_recommend_tab)
    TextView recommendText;
    @BindView(R.id.img_buy_tab)
    ImageView buyTab;
    @BindView(R.id.text_buy_tab)
    TextView buyText;
    @BindView(R.id.img_my_tab)
    ImageView myTab;
    @BindView(R.id.text_my_tab)
    TextView myText;

    @BindView(R.id.layout_index_tab)
    LinearLayout indexTab;
    @BindView(R.id.layout_buycar_tab)
    LinearLayout buycarTab;

    @BindView(R.id.layout_mine_tab)
    LinearLayout mineTab;

    @BindView(R.id.ll_bottom)
    LinearLayout bottomLayout;

    /**
     * Set by the first back press and reset by MyTimerTask on the Timer's thread, so it is
     * volatile to let the UI thread see the reset.
     */
    private volatile boolean isExit = false;
    private Timer tExit;
    private MyTimerTask task;
    private FragmentManager fragmentManager;
    /**
     * Index of the selected tab: 0 recommend, 1 buy, 2 mine. Written by setTabSelection and saved
     * in the instance state under "position".
     */
    private int position = 0;
    private BuyCarFrag buyCarFragment;
    private MineFrag myFragment;
    private RecommendFrag recommendFragment;
    private RecommendFrag isFragment;
    private String cityId;

    /**
     * Routing code read from the GOTO_SEARCH extra. It is 0 when absent, which selects tab 0.
     */
    private int fromID;
    private String searchKeyWord;
    /**
     * startPrice and endPrice are -1 when their extras are missing, and are stored unchanged when
     * fromID is 3.
     */
    private int startPrice;
    private int endPrice;
    private String priceDesc;
    private boolean isGps;

    // Android6.0 GPS权限
    private static final int SDK_PERMISSION_REQUEST = 1;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public HomeAty() {
        super(R.layout.activity_main);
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

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状体栏
        WindowsConroller.setTranslucentWindows(this);
        // 权限
        getPersimmions();
        // Must be set before the restore lookups below and before any setTabSelection call, which
        // uses it to begin transactions.
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the fragments under these tags.
        // Pointing the fields at them lets hideFragments hide them and stops setTabSelection from
        // adding a second copy.
        if (savedInstanceState != null) {
            // 恢复已存在的Fragment
            recommendFragment = (RecommendFrag) fragmentManager.findFragmentByTag("recommend");
            buyCarFragment = (BuyCarFrag) fragmentManager.findFragmentByTag("buycar");
            myFragment = (MineFrag) fragmentManager.findFragmentByTag("my");

        }
        tExit = new Timer();

        // 添加第二个页面的筛选，刷新
        fromID = getIntent().getIntExtra("GOTO_SEARCH", 0);
        searchKeyWord = getIntent().getStringExtra("SEARCH_PARAM");
        startPrice = getIntent().getIntExtra("START_PRICE", -1);
        endPrice = getIntent().getIntExtra("END_PRICE", -1);
        priceDesc = getIntent().getStringExtra("PRICE_DESC");
        // 搜索界面过来的
        if (fromID == 1) {
            setTabSelection(1);
            SharedPreferencesUtil.saveData(this.getApplicationContext(), "SearchKeyWord", searchKeyWord);
            LogUtil.d("搜索字符" + searchKeyWord);
        } else if (fromID == 2) {
            // Puts the marker on this activity's own intent before the buy tab is shown, so code
            // reading getIntent() afterwards sees filterCar=brand.
            getIntent().putExtra("filterCar", "brand");
            setTabSelection(1);

        } else if (fromID == 3) {
            setTabSelection(1);
            // 存入
            SharedPreferencesUtil.saveData(this.getApplicationContext(), "startPrice", startPrice);
            SharedPreferencesUtil.saveData(this.getApplicationContext(), "endPrice", endPrice);
            SharedPreferencesUtil.saveData(this.getApplicationContext(), "pricedesc", priceDesc);
        } else if (fromID == 4) {
            // 进入个人中心
            setTabSelection(2);
        } else if (fromID == 5) {
            // 清除所有保存的筛选值
            SharedPreferencesUtil.clearData(mContext, "SearchKeyWord");
            SharedPreferencesUtil.clearData(mContext, "startPrice");
            SharedPreferencesUtil.clearData(mContext, "endPrice");
            SharedPreferencesUtil.clearData(mContext, "pricedesc");
            SharedPreferencesUtil.clearData(mContext, "startAge");
            SharedPreferencesUtil.clearData(mContext, "endAge");
            SharedPreferencesUtil.clearData(mContext, "ageDesc");
            setTabSelection(1);
        } else {
            setTabSelection(0);
        }
        initListener();
    }


    private void initListener() {
        indexTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelection(0);
            }
        });
        buycarTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelection(1);
            }
        });
        mineTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	setTabSelection(2);
            }
        });
    }
    
    public void initFragment(Bundle savedInstanceState) {
    	if (savedInstanceState == null) {
    		FragmentTransaction ft = fragmentManager.beginTransaction();
    		if (recommendFragment == null) {
    			recommendFragment = new RecommendFrag();
    		}
    		isFragment = recommendFragment;
    		ft.replace(R.id.mainContent, recommendFragment).commit();
    	}
    }
    
    
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reapplies the saved tab, restoring its highlighted icon and text and making that
        // fragment the visible one. A missing key yields 0.
        position = savedInstanceState.getInt("position");
        setTabSelection(position);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending exit-reset task from running after the activity is gone.
        if (tExit != null) {
            tExit.cancel();
        }
        super.onDestroy();
    }

    /**
     * 经过底部Tab选择Fragments
     */
    @SuppressLint("ResourceAsColor")
    public void setTabSelection(int index) {
        // position is recorded first. An index outside 0 to 2, such as 3, is still stored, but it
        // only clears styles and hides every fragment.
        position = index;
        clearSelection();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding every existing fragment before showing one leaves just the chosen one visible. A
        // fragment created in this call is added but not hidden.
        hideFragments(transaction);
        switch (index) {
            case 0:
                recommendText.setTextColor(getResources().getColor(R.color.base));
                recommendTab.setImageResource(R.mipmap.recommend_tab_on);
                if (recommendFragment == null) {
                    recommendFragment = new RecommendFrag();
                    transaction.add(R.id.mainContent, recommendFragment, "recommend");
                } else {
                    transaction.show(recommendFragment);
                    // CITY_CHANGE is read only when the recommend fragment already exists. When it
                    // is 1 it is reset to 0 before initHead runs, so the refresh happens once per
                    // change, and a freshly added fragment skips it.
                    int changeCityFlag = (int) SharedPreferencesUtil.getData(this.getApplicationContext(), "CITY_CHANGE",
                            0);
                    LogUtil.d("-----changecity----"+changeCityFlag);
                    //有更改拉取数据
                    if (changeCityFlag == 1) {
                        //清空状态
                        SharedPreferencesUtil.saveData(this.getApplicationContext(), "CITY_CHANGE", 0);
                        //处理更改定位逻辑
                        recommendFragment.initHead();
                    }
                }
                break;
            case 1:
                buyText.setTextColor(getResources().getColor(R.color.base));
                buyTab.setImageResource(R.mipmap.buy_tab_on);
                if (buyCarFragment == null) {
                    buyCarFragment = new BuyCarFrag();
                    transaction.add(R.id.mainContent, buyCarFragment, "buycar");
                } else {
                    transaction.show(buyCarFragment);
                    // Same one-shot flag handling for the buy tab, using its own key and calling
                    // changeCityInitData.
                    int changeCityFlag = (int) SharedPreferencesUtil.getData(this.getApplicationContext(), "SHAREKEY_HOME_CITY_CHANGE_FLAGE",
                            0);
                    //有更改拉取数据
                    if (changeCityFlag == 1) {
                        //清空状态
                        SharedPreferencesUtil.saveData(this.getApplicationContext(), "SHAREKEY_HOME_CITY_CHANGE_FLAGE", 0);
                        //处理更改定位逻辑
                        buyCarFragment.changeCityInitData();
                    }
                }
                break;
            case 2:
                myText.setTextColor(getResources().getColor(R.color.base));
                myTab.setImageResource(R.mipmap.my_tab_on);
                if (myFragment == null) {
                    myFragment = new MineFrag();
                    transaction.add(R.id.mainContent, myFragment, "my");
                } else {
                    transaction.show(myFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the commit go ahead after the activity state has been saved
        // instead of throwing. The change may then be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {
        // The recommend text uses font_color_gray while the other two use grey, so changing the
        // off style means editing both colors.
        recommendText.setTextColor(getResources().getColor(R.color.font_color_gray));
        recommendTab.setImageResource(R.mipmap.recommend_tab_off);
        buyText.setTextColor(getResources().getColor(R.color.grey));
        buyTab.setImageResource(R.mipmap.buy_tab_off);
        myText.setTextColor(getResources().getColor(R.color.grey));
        myTab.setImageResource(R.mipmap.my_tab_off);
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks cover tabs that have never been opened, whose fragments were never
        // created.
        if (recommendFragment != null) {
            transaction.hide(recommendFragment);
        }
        if (buyCarFragment != null) {
            transaction.hide(buyCarFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // First press shows the tip and opens a two-second window. Any earlier task is
            // cancelled so the window counts from this press. Example: presses at 0 s and 1.5 s
            // exit, while presses at 0 s and 2.5 s show the tip twice.
            if (!isExit) {
                isExit = true;
                Toast.makeText(this, getResources().getString(R.string.exit_app_tips), Toast.LENGTH_SHORT).show();
                if (task != null) {
					task.cancel();
				}
                task = new MyTimerTask();
                tExit.schedule(task, 2000);
            } else {
                // Second press within the window: clears isExpand, logs the close event, asks the
                // application to finish the program, and launches the home screen.
                SharedPreferencesUtil.saveData(mContext, "isExpand", false);
                TCAgent.onEvent(this.getApplicationContext(), "关闭APP", "关闭APP");
                // 启动一个Intent,回到桌面
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                MyApplication.getApplicationInstance().finishProgram();
                startActivity(home);
            }
        }
        return false;
    }

    /**
     * Runs on the Timer's background thread and only reopens the first-press state.
     */
    class MyTimerTask extends TimerTask {
        public void run() {
            isExit = false;
        }
    }

    // Android 6.0 动态权限获取
    @TargetApi(23)
    private void getPersimmions() {
        // Below API 23 nothing is requested. Otherwise only the location permissions not yet
        // granted are collected and requested together under code 1, and no request is made when
        // both are granted.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            // 定位精确位置
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // Returns false and adds the permission to the list only when it is not granted and no
        // rationale should be shown. A granted permission, or one needing a rationale, returns
        // true and is not added.
        boolean ret = true;
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(permission)) {
                permissionsList.add(permission);
                ret = false;
            }
        }
        return ret;
    }


    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case SDK_PERMISSION_REQUEST:
                // Only the first result decides. If both permissions were requested it is fine
                // location, so fine denied with coarse granted still records false. An empty
                // array, as from a cancelled request, also records false.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MyApplication.getApplicationInstance().setGetLocation(true);
                    LogUtil.d("权限允许");
                } else {
                    MyApplication.getApplicationInstance().setGetLocation(false);
                    LogUtil.d("权限拒绝");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
