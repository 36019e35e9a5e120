/*
 * Creates a delivery address or updates the AddressInfo from the starting intent, and sends it as
 * a personal address or, when cartShopId is non-zero, as one for that shop. onCreate reads the
 * extras first, then binds views, header and listeners, then fills the form. A map pick stores the
 * PoiItem coordinates and splits its area code into province, city and district codes, which are
 * named from the bundled area.json tree; the area picker returns codes and text directly.
 * saveAddress validates and posts the form, and handleSuccess turns a server reply into this
 * screen's result.
 */
package com.brinelia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.PoiItem;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.bean.AddressInfo;
import com.brinelia.app.bean.CategoryNode;
import com.brinelia.app.bean.StoreAddressInfo;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.app.api.address.UserAddressApi;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;

import java.io.InputStream;
import java.util.List;

import org.apache.http.Header;

/**
 * @Title: AddressDetailActivity.java
 * @Package com.brinelia.h.activity
 * @Description: 新增修改收货地址界面
 */
public class AddressDetailActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout headerView;
    private LinearLayout btn_header_back;
    private TextView view_title;
    private ImageView left_share;//分享
    private ImageView right_cart;//购物车
    private TextView right_edit;//编辑
    private EditText name_edt;
    private EditText phone_edt;
    private TextView go_location_text;
    private TextView address_area_edt;
    private LinearLayout layout_area;//省市区布局
    private EditText address_detail_edt;
    private Button btn_save;
    private LinearLayout check_box_layout;
    private CheckBox  checkbox_defult;
    public static final int REQUEST_LOCATION = 303;
    public static final int REQUEST_CHANGE_AREA = 309;
    private Boolean isUpdate=false;
    /**
     * Zero means a personal address: the default-address checkbox is shown and saveUserAddress is
     * used. Any other value hides the checkbox and saves the address for that shop.
     */
    private int cartShopId=0;

    /**
     * Required from the intent in both modes, because initModel, saveAddress and onActivityResult
     * use it without a null check.
     */
    AddressInfo consigneeAddress;

    /**
     * Region codes for district, city and province. -1 means none was picked on this screen yet,
     * so onClick falls back to the stored ids; 0 means that level is absent or was not found in
     * area.json.
     */
    private int distinct=-1;
    private int city=-1;
    private int state=-1;


    /**
     * Splits a six-digit area code into its three levels: for "123456", str1 "12", str2 "34" and
     * str3 "56" give state 120000, city 123400 and distinct 123456. A string shorter than four
     * characters makes substring throw, and non-digits make Integer.valueOf throw.
     */
    private void checkAdCode(String data){
        String str1 = data.substring(0, 2);
        String str2 = data.substring(2, 4);
        String str3 = data.substring(4);
        LogUtils.debug("adCode", ""+str1+" "+str2+" "+str3);
        state=Integer.valueOf(str1+"0000");
        city=Integer.valueOf(str1+str2+"00");
        distinct=Integer.valueOf(str1+str2+str3);

        // Must run before area is built, because initAdCode fills the displayed name and may set
        // city or distinct to 0 when they are not in area.json.
        initAdCode();
        // Slash-joined path that stops at the first zero level: with the codes above it is
        // "120000/123400/123456", "120000/123400" if the district was not found, and "120000" if
        // the city was not found.
        String area=""+state+(city==0?"":"/"+city+(distinct==0?"":"/"+distinct));
        consigneeAddress.setArea(area);
    }

    /**
     * Parsed area.json tree, loaded lazily by initAdCode and reused on later calls.
     */
    private List<CategoryNode> areaModels;

    /**
     * 读取本地JSON文件
     */
    private List<CategoryNode> getAreaModel(){
        // Returns null when the asset cannot be read or is empty; a malformed file makes
        // parseArray throw to the caller.
        List<CategoryNode> list=null;
        String result = "";
        try {
            InputStream is = Hgj.getInstance().getResources().getAssets()
                    .open("area.json");
            result = StringUtils.streamToString(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("test", "本地 json 数据解析出错");
            return list;
        }
        if(!StringUtils.isEmpty(result)){
            list = JSONObject.parseArray(result,CategoryNode.class);
        }
        return list;
    }

    /**
     * 	处理服务器返回的地址数据
     * @param response	服务器返回参数
     * @param headers	返回头部参数
     */
    final void handleSuccess(String response,Header[] headers){
        // The payload sits under "data". addressId is sent back only when the saved address can be
        // used by the convenience store, and Long.parseLong throws if its id is not numeric.
        JSONObject json=JSONObject.parseObject(response);
        StoreAddressInfo models=JSONObject.parseObject(json.getString("data"), StoreAddressInfo.class);
        if(models.isCanBeUsedByConveniventStore()){
            Intent intent=new Intent();
            intent.putExtra("canBeUsedByConveniventStore",true);
            intent.putExtra("addressId",Long.parseLong(models.getId()));
            setResult(Activity.RESULT_OK,intent);
            finishs();
        }else {
            setResult(Activity.RESULT_OK);
            finishs();
        }
    }
    /**
     * One handler per activity, passed to both save calls in saveAddress.
     */
    private final ResponseHandler saveAddress=new AddressDetailResponseHandler(this);

    private void init(){
        btn_header_back=(LinearLayout)findViewById(R.id.btn_header_back);
        view_title=(TextView)findViewById(R.id.view_title);
        left_share=(ImageView)findViewById(R.id.left_share);
        right_cart=(ImageView)findViewById(R.id.right_cart);
        right_edit=(TextView)findViewById(R.id.right_edit);
        headerView=(LinearLayout)findViewById(R.id.headerView);
        name_edt=(EditText)findViewById(R.id.name_edt);
        phone_edt=(EditText)findViewById(R.id.phone_edt);
        go_location_text=(TextView)findViewById(R.id.go_location_text);
        address_detail_edt=(EditText)findViewById(R.id.address_detail_edt);
        btn_save=(Button)findViewById(R.id.btn_save);
        address_area_edt=(TextView)findViewById(R.id.address_area_edt);
        layout_area = (LinearLayout) findViewById(R.id.layout_area);
        check_box_layout=(LinearLayout)findViewById(R.id.check_box_layout);
        checkbox_defult=(CheckBox)findViewById(R.id.checkbox_defult);
    }

    private void initAdCode(){
        // A null result leaves the field null, so loading is tried again on the next call.
        if(areaModels==null){
            areaModels=getAreaModel();
        }
        String area="";
        if(areaModels!=null) {
            Boolean find=false;
            // Walks the province, city and district levels by comparing ids as strings, and
            // appends each matched name after a space.
            for (int i = 0; i < areaModels.size(); i++) {
                if (areaModels.get(i).getId().equals("" + state)) {
                    area = area + areaModels.get(i).getValue();
                    // A province without children leaves city and distinct unchanged.
                    if(areaModels.get(i).getChildren().size()>0) {
                        find=false;
                        for (int j = 0; j < areaModels.get(i).getChildren().size(); j++) {
                            CategoryNode model=areaModels.get(i).getChildren().get(j);
                            if(model.getId().equals("" + city)) {
                                area = area + " " + model.getValue();
                                // distinct 0 means there is no district level, so the third level
                                // is not searched.
                                if (distinct != 0&&model.getChildren().size() > 0) {
                                    Boolean find2 = false;
                                    for (int k = 0; k < model.getChildren().size(); k++) {
                                        if (model.getChildren().get(k).getId().equals("" + distinct)) {
                                            area = area + " " + model.getChildren().get(k).getValue();
                                            find2 = true;
                                        }
                                    }
                                    if (!find2) {
                                        distinct=0;
                                    }
                                }
                                find=true;
                            }
                        }
                        // An unmatched city sets both lower levels to 0, and checkAdCode then
                        // leaves them out of the area path.
                        if (!find) {
                            distinct = 0;
                            city=0;
                        }
                    }
                }
            }
        }
        // If the province was not found, the label and layout keep their previous state.
        if(!StringUtils.isEmpty(area)){
            address_area_edt.setText(area);
            layout_area.setVisibility(View.VISIBLE);
        }
    }

    private void initData(){
        isUpdate=getIntent().getBooleanExtra("isUpdate", false);
        consigneeAddress = (AddressInfo) getIntent().getSerializableExtra("consigneeAddress");
        cartShopId=getIntent().getIntExtra("cartShopId",0);
    }
    private void initHeader() {
        right_cart.setVisibility(View.GONE);
        left_share.setVisibility(View.GONE);
        btn_header_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishs();
            }
        });
        if (isUpdate) {
            view_title.setText("修改收货地址");
        } else {
            view_title.setText("新增收货地址");
        }
    }

    private void initListener(){
        go_location_text.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        name_edt.addTextChangedListener(new NameWatcher(this));
        phone_edt.addTextChangedListener(new PhoneWatcher(this));
        address_detail_edt.addTextChangedListener(new AddressWatcher(this));
    }
    private void initModel(){
        if(isUpdate){
            name_edt.setText(consigneeAddress.getName());
            phone_edt.setText(consigneeAddress.getMobile());
            address_detail_edt.setText(consigneeAddress.getAddress());
            address_area_edt.setText(consigneeAddress.getDisplayArea());
            // Coordinates of exactly 0,0 count as no location chosen yet, so the area row stays
            // hidden until a map pick.
            if(consigneeAddress.getLatitude()==0&&consigneeAddress.getLongitude()==0){
                go_location_text.setText("请选择地理位置");
                go_location_text.setTextColor(getResources().getColor(R.color.color_666666));
                layout_area.setVisibility(View.GONE);

            }
            else {
                go_location_text.setText("重新定位地理位置");
                go_location_text.setTextColor(getResources().getColor(R.color.color_1CAB58));
                layout_area.setVisibility(View.VISIBLE);
            }
        }else{
            layout_area.setVisibility(View.GONE);
        }
        // For shop addresses the default flag is cleared and not offered, and saveAddress then
        // leaves the model's flag alone.
        if(cartShopId==0) {
            check_box_layout.setVisibility(View.VISIBLE);
            checkbox_defult.setChecked(consigneeAddress.isDefaultAddr());
        }else{
            check_box_layout.setVisibility(View.GONE);
            checkbox_defult.setChecked(false);
        }
    }

    /**
     * 判断是否是直辖市的行政区划代码
     * 11	北京
     * 12	天津
     * 31	上海
     * 50	重庆
     */
    private boolean isSpecial(String adCode){
        // Matches only the exact two-character codes listed above; null or empty input returns
        // false.
        if(!StringUtils.isEmpty(adCode)){
            if(adCode.equals("11")||adCode.equals("12")||adCode.equals("31")||adCode.equals("50")){
                return true;
            }else {
                return false;
            }
        }else{
            return false;
        }
    }

    private void saveAddress() {
        // The checks run in this order and stop at the first failure with a toast; either
        // coordinate being 0 counts as no location.
        if (StringUtils.isEmpty(consigneeAddress.getName())) {
            showToast("请输入收货人");
            return;
        }
        if (StringUtils.isEmpty(consigneeAddress.getMobile())) {
            showToast("请输入手机号码");
            return;
        }
        if(consigneeAddress.getLatitude()==0.0||consigneeAddress.getLongitude()==0){
            showToast("请选择您的地理位置");
            return;
        }
        if(StringUtils.isEmpty(consigneeAddress.getArea())){
            showToast("请选择您的省市区");
            return;
        }
        if(StringUtils.isEmpty(consigneeAddress.getAddress())){
            showToast("请输入您的详细地址");
            return;
        }
        if(cartShopId==0) {
                consigneeAddress.setDefaultAddr(checkbox_defult.isChecked());
        }
        try {
            // Only the area path, the coordinates and the text fields are kept. The display text
            // and the province, city and district names and ids are cleared before sending.
            consigneeAddress.setDisplayArea("");
            consigneeAddress.setState(null);
            consigneeAddress.setStateId(0);
            consigneeAddress.setCity(null);
            consigneeAddress.setCityId(0);
            consigneeAddress.setDistrict(null);
            consigneeAddress.setDistrictId(0);
            if (cartShopId==0) {
                UserAddressApi.saveUserAddress(this, consigneeAddress, saveAddress);
            }else {
                UserAddressApi.saveUserAddressForShop(this, cartShopId,consigneeAddress, saveAddress);
            }
        } catch (Exception e) {
        }
        // Shown even when the call above threw, since that exception is discarded.
        showLoadingDialog();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two result types are checked separately; a map pick without a PoiItem changes
        // nothing.
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK && data != null) {
            PoiItem poi=data.getParcelableExtra("poi");
            if(poi!=null){
                go_location_text.setText(poi.getTitle());
                consigneeAddress.setLatitude(poi.getLatLonPoint().getLatitude());
                consigneeAddress.setLongitude(poi.getLatLonPoint().getLongitude());
                checkAdCode(poi.getAdCode());
            }
        }
        if (requestCode == REQUEST_CHANGE_AREA && resultCode == Activity.RESULT_OK && data != null) {
            String area = data.getStringExtra("area");
            String displayArea = data.getStringExtra("displayArea");
            // The text and area path change only when both are present, but the three codes are
            // always replaced, with a missing extra becoming 0; non-numeric values make
            // Integer.valueOf throw.
            if(!StringUtils.isEmpty(displayArea)&&!StringUtils.isEmpty(area)) {
                address_area_edt.setText(displayArea);
                consigneeAddress.setArea(area);
            }
            if(data.getStringExtra("distinct")!=null){
                distinct=Integer.valueOf(data.getStringExtra("distinct"));
            }else{
                distinct=0;
            }
            if(data.getStringExtra("city")!=null){
                city=Integer.valueOf(data.getStringExtra("city"));
            }else{
                city=0;
            }
            if(data.getStringExtra("state")!=null){
                state=Integer.valueOf(data.getStringExtra("state"));
            }else{
                state=0;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.go_location_text:
                startActivityForResults(new Intent(this, MapSearchActivity.class),REQUEST_LOCATION);
                break;
            case R.id.btn_save:
                saveAddress();
                break;
            case R.id.address_area_edt:{
                Intent intent=new Intent(this,ChooseDistinctActivity.class);
                if(isUpdate){
                    intent.putExtra("isChange",true);
                    // state -1 means no region was picked here yet, so the ids stored on the
                    // address are passed; otherwise the codes from the last map or picker result
                    // are passed.
                    if(state==-1) {
                        intent.putExtra("state", consigneeAddress.getStateId());
                        intent.putExtra("city", consigneeAddress.getCityId());
                        intent.putExtra("distinct", consigneeAddress.getDistrictId());
                    }else{
                        intent.putExtra("state", state);
                        intent.putExtra("city", city);
                        intent.putExtra("distinct", distinct);
                    }
                }else{
                    intent.putExtra("isChange",false);
                }
                startActivityForResult(intent,REQUEST_CHANGE_AREA);
                overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_detail);
        TAG = "AddressDetailActivity";

        // initData must run first because initHeader and initModel read isUpdate, cartShopId and
        // consigneeAddress, and init must come before every step that touches views.
        initData();
        init();
        initHeader();
        initListener();
        initModel();
    }
}
