/*
 * Lets a user fill in and submit an invoice request for one or more orders and, when online
 * payment is chosen, pay for it through the Ping++ PaymentActivity. The screen opens in one of two
 * modes. In the first it gets order ids and an amount from the Intent and is prefilled from the
 * server's last invoice by loadData. In the second it gets an existing invoice detail, which
 * fillFromDetail shows mostly read-only. Both modes go through fillLastInvoice, which sets every
 * form view. submitInvoice validates and submits, requestCharge fetches a charge, startPayment
 * launches payment with request code 2, and onActivityResult passes a successful result to
 * confirmCharge before the success screen opens; payType, expressNo and chargeId carry state
 * between these steps, and the static selectedArea outlives each instance.
 */
package com.garveno.hotel.usercenter.invoice.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.constant.ColorConstant;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.BasicDataSession;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.common.view.WFListSelectDialog;
import com.garveno.hotel.usercenter.invoice.data.entity.InvoiceChargeEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.InvoiceChargeSuccessEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.InvoiceInfoParams;
import com.garveno.hotel.usercenter.invoice.data.entity.SubmitInvoiceEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.UserInvoiceDetailEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.UserLastInvoiceEntity;
import com.garveno.hotel.usercenter.invoice.data.repository.InvoiceInfoRepository;
import com.garveno.hotel.usercenter.invoice.data.repository.InvoiceInfoRepositoryImpl;
import com.garveno.hotel.usercenter.invoice.entity.PCDSelectedParam;
import com.garveno.hotel.usercenter.invoice.view.AreaWheelDialog;
import com.pingplusplus.android.PaymentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 发票信息编辑界面
 */

public class InvoiceInfoEditActivity extends BaseActivity implements View.OnClickListener {

    private String userId;
    private InvoiceInfoRepository repository;
    private EditText companyTitle;
    private TextView invoiceContentView;
    private TextView billModeView;
    private TextView payMethodView;
    private EditText orderMoneyView;
    private EditText expressFeeView;
    private EditText invoiceMoneyView;
    private EditText invoiceReceiver;
    private EditText receiverPhone;
    private EditText detailAddress;
    private EditText email;
    private TextView commitButton;
    private TextView invoiceTips;
    private LinearLayout billModeLayout;
    private RelativeLayout payMethodLayout;
    private WFListSelectDialog listSelectDialog;
    /**
     * Display labels for the invoice-content picker. In new-invoice mode they are rebuilt from the
     * values of invoiceContents, so their order follows HashMap iteration.
     */
    private List<String> contentOptions = new ArrayList<>();
    private List<String> billModeOptions = new ArrayList<>();
    private List<String> payMethodOptions = new ArrayList<>();
    private TextView selectedPayMethodView;
    private ArrayList<String> payTypeOptions = new ArrayList<>();
    private TextView payTipView;
    private ImageView payIcon;
    private TextView provinceView;
    /**
     * Comma-separated order ids. A comma means several orders, and that is what keeps the
     * bill-mode row visible in fillLastInvoice.
     */
    private String orderIds;
    /**
     * Order total used for the displayed money fields and for the orderPrice and amount sent on
     * submit. It is 0 when the "money" extra is missing.
     */
    private double amount;
    // 存储请求的发票信息
    private UserLastInvoiceEntity lastInvoice;
    // 只包含发票的数据
    private UserInvoiceDetailEntity invoiceDetail;
    /**
     * Maps a content key to its display label. submitInvoice searches it by label to recover the
     * key, so every label the picker can show must be a value here.
     */
    private Map<String, String> invoiceContents = new HashMap<String, String>();

    // 存储支付方式
    private static HashMap<String, PayWay> payWays;
    private static List<String> payNames;

    static {
        // Keyed by the same payType strings, "2" and "3", that requestCharge and the picker store,
        // so onActivityResult can look up the chosen way by payType.
        payWays = new HashMap<>();
        payWays.put("3", new PayWay(3, R.drawable.ic_payway_alipay, "支付宝"));
        payWays.put("2", new PayWay(2, R.drawable.ic_payway_wechat, "微信"));
        payNames = new ArrayList<>();
        payNames.add("支付宝");
        payNames.add("微信");
    }

    /**
     * Payment tool code sent with the charge request: "2" for the WeChat label and "3" otherwise.
     * fillLastInvoice, the tool picker and requestCharge all overwrite it.
     */
    private String payType = "2";
    private ShowLoading loading;
    /**
     * Set when a charge arrives and read by onActivityResult to confirm that same charge after a
     * successful payment.
     */
    private String chargeId;
    // 快递单号
    public String expressNo;
    private CustomAlterDialog alterDialog;
    /**
     * Static, so the last loaded or picked province/city/district carries over into the next
     * instance of this screen and preselects the area picker there.
     */
    public static PCDSelectedParam selectedArea;

    /**
     * Builds the views and option lists, then chooses the entry mode from the Intent extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_info_edit);
        setTitleText(getString(R.string.wf_invoice_edit_info));
        loading = new ShowLoading(this);

        repository = InvoiceInfoRepositoryImpl.getInstance(this);
        userId = getLoggedInId();

        bindViews();

        // The option lists are filled before any data arrives because fillLastInvoice and
        // submitInvoice pick entries by index 0 and 1.
        billModeOptions.add(getString(R.string.wf_invoice_billmode_all));
        billModeOptions.add(getString(R.string.wf_invoice_billmode_every));

        payMethodOptions.add(getString(R.string.wf_invoice_paymethod_online));
        payMethodOptions.add(getString(R.string.wf_invoice_paymethod_inline));

        // Index 0 is the WeChat label and index 1 the Alipay label; fillLastInvoice relies on this
        // order when mapping payWay "2" and "3".
        payTypeOptions.add(getString(R.string.wf_paytype_weixin));
        payTypeOptions.add(getString(R.string.wf_paytype_alipay));
        listSelectDialog = new WFListSelectDialog(this);

        // A serialized detail extra selects existing-invoice mode; without it the screen reads the
        // "ids" and "money" extras and loads the last invoice from the server.
        invoiceDetail = (UserInvoiceDetailEntity) getIntent().getSerializableExtra("userInvoiceDetailEntity");
        if (invoiceDetail == null) {
            orderIds = getIntent().getStringExtra("ids");
            amount = getIntent().getDoubleExtra("money", 0.0);

            loadData(false);
        } else {
            // In this mode the existing invoice's express number is what requestCharge and the
            // repay dialog charge against.
            expressNo = invoiceDetail.getDfbExpressNo();
            if (TextUtils.isEmpty(expressNo)) {
                DFBToast.showToast(InvoiceInfoEditActivity.this, "参数有误！");
                finish();
            }
            fillFromDetail();
        }
    }

    /**
     * Fetches the user's most recent invoice to prefill a new request. The loading view is shown
     * only while nothing has been loaded yet, so a refresh keeps the current form on screen.
     */
    @Override
    protected void loadData(boolean isPullToRefresh) {
        super.loadData(isPullToRefresh);
        if (lastInvoice == null) {
            showLoading();
        }
        repository.getLastInvoice(userId).subscribe(new BaseSubscriber() {
            public void onLastInvoiceResponse(ApiResponse<UserLastInvoiceEntity> response) {
                super.onNext(response);
                LogUtil.logError("hotelDetailInteractor", response.toString());
                // A null response shows the default error; otherwise the server message is shown
                // first, whatever the outcome.
                if (response == null) {
                    showDefaultError();
                } else {
                    //统一弹提示
                    ErrorMessageUtil.showErrorMessage(InvoiceInfoEditActivity.this, response);

                    lastInvoice = response.getFirstData();
                    LogUtil.logError("hotelDetailModel", response.toString());
                    // Without data, codes 1 and 2 go straight to the empty state; any other code
                    // also toasts the server message first.
                    if (lastInvoice == null) {
                        if (response.getCode() != 1 && response.getCode() != 2) {
                            // 处理出错信息
                            DFBToast.showToast(InvoiceInfoEditActivity.this, response.getMessage());
                        }
                        showEmpty();
                    } else {
                        fillLastInvoice(lastInvoice);
                        showContent();
                        // 记录已选择的区域数据，下次进来使用
                        if (selectedArea == null) {
                            selectedArea = new PCDSelectedParam();
                        }
                        // Copied from the loaded invoice so that submitInvoice sends this area and
                        // the picker opens on it, unless the user picks another.
                        selectedArea.province = lastInvoice.getProvince();
                        selectedArea.city = lastInvoice.getCity();
                        selectedArea.district = lastInvoice.getDistrict();
                    }
                }
            }

            // A stream error is logged and shows the default error view; the form stays unfilled.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.logError("userLastInvoice", e.toString());
                showDefaultError();
            }

            @Override
            public void onNext(Object response) {
                // BaseSubscriber delivers Object. It is cast to the typed handler, which calls
                // super.onNext itself.
                onLastInvoiceResponse((ApiResponse<UserLastInvoiceEntity>) response);
            }
        });
    }

    /**
     * Must run before anything touches a view field, since fillLastInvoice and setOnlinePayMode
     * use them. The six selectors and the commit button share this activity as click listener, and
     * onClick tells them apart by view id.
     */
    private void bindViews() {
        invoiceTips = (TextView) findViewById(R.id.tv_invoice_tips);
        companyTitle = (EditText) findViewById(R.id.et_company_title);
        invoiceContentView = (TextView) findViewById(R.id.tv_invoice_content);
        billModeView = (TextView) findViewById(R.id.tv_bill_mode);
        payMethodView = (TextView) findViewById(R.id.tv_pay_method);
        orderMoneyView = (EditText) findViewById(R.id.tv_order_money);
        expressFeeView = (EditText) findViewById(R.id.et_express_fee);
        invoiceMoneyView = (EditText) findViewById(R.id.et_invoice_money);
        invoiceReceiver = (EditText) findViewById(R.id.et_invoice_receiver);
        receiverPhone = (EditText) findViewById(R.id.et_receiver_phone);
        detailAddress = (EditText) findViewById(R.id.et_detail_address);
        email = (EditText) findViewById(R.id.et_email);
        selectedPayMethodView = (TextView) findViewById(R.id.tv_select_pay_method);
        commitButton = (TextView) findViewById(R.id.tv_commit_take_invoice);
        payIcon = (ImageView) findViewById(R.id.iv_icon_pay);
        payTipView = (TextView) findViewById(R.id.tv_pay_tip);
        payMethodLayout = (RelativeLayout) findViewById(R.id.ll_pay_method);
        billModeLayout = (LinearLayout) findViewById(R.id.ll_bill_mode);
        provinceView = (TextView) findViewById(R.id.et_province);
        provinceView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        invoiceContentView.setOnClickListener(this);
        billModeView.setOnClickListener(this);
        payMethodView.setOnClickListener(this);
        payMethodLayout.setOnClickListener(this);
    }

    /**
     * Writes a UserLastInvoiceEntity into the form and sets the visible payment mode. The
     * invoiceDetail branch decides where content labels, order ids and money come from. Empty
     * content, payType and payWay fall back to "DDZSF", "online" and "3", so a blank record still
     * shows online payment with Alipay.
     */
    private void fillLastInvoice(UserLastInvoiceEntity lastInvoice) {
        String address = lastInvoice.getAddress();
        String billMode = lastInvoice.getBillMode();
        String consignee = lastInvoice.getConsignee();
        String content = lastInvoice.getContent();
        if (TextUtils.isEmpty(content)) {
            content = "DDZSF";
        }
        String eMail = lastInvoice.getEMail();
        // 发票抬头
        String invoiceTitle = lastInvoice.getInvoiceTitle();
        // 支付方式
        String payType = lastInvoice.getPayType();
        if (TextUtils.isEmpty(payType)) {
            payType = "online";
        }
        // 电话
        String phone = lastInvoice.getPhone();
        String payWay = lastInvoice.getPayWay();
        if (TextUtils.isEmpty(payWay)) {
            payWay = "3";
        }

        // In new-invoice mode the server's key-to-label map replaces invoiceContents and rebuilds
        // the picker, and the stored key is shown by its label.
        if (invoiceDetail == null) {
            contentOptions.clear();
            // 发票内容
            invoiceContents = lastInvoice.getInvoiceContentMap();
            for (String key : invoiceContents.keySet()) {
                contentOptions.add(invoiceContents.get(key));
            }
            String invoiceContent = invoiceContents.get(content);
            invoiceContentView.setText(invoiceContent);


            orderMoneyView.setText(getResources().getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(amount));
            invoiceMoneyView.setText(getResources().getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(amount));
        } else {
            // In existing-invoice mode the content label comes from BasicDataSession, and the
            // order ids are rebuilt from the detail's order list.
            StringBuffer idString = new StringBuffer();
            invoiceContentView.setText(BasicDataSession.lookup("invoiceContent",invoiceDetail.getContent()));
            for (int i = 0; i < invoiceDetail.getOrderList().size(); i++) {
                idString.append(invoiceDetail.getOrderList().get(i).getOrderId());
                idString.append(",");
            }
            // Cuts the trailing comma, e.g. orders 11 and 12 give "11,12". This needs at least one
            // order in the list.
            orderIds = idString.substring(0, idString.length() - 1).toString();

            orderMoneyView.setText(getResources().getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(invoiceDetail.getSumOrderPrice()));
            invoiceMoneyView.setText(getResources().getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(invoiceDetail.getSumOrderPrice()));
            // The displayed sums use the detail's price string, while amount holds the parsed
            // value, or 0 when the string is not a number.
            amount = parseAmount(invoiceDetail.getSumOrderPrice());
        }
        detailAddress.setText(address);
        // Bill mode only applies to several orders. A single id hides the row, and with no ids
        // neither branch runs.
        if (!TextUtils.isEmpty(orderIds)){
            if (orderIds.contains(",")){
                if (!TextUtils.isEmpty(lastInvoice.getBillMode())) {
                    // The stored mode is one-based and looked up zero-based, e.g. billMode "2"
                    // looks up key "1". A found label equal to option 0 is shown as is, and any
                    // other found label shows option 1. submitInvoice maps back the same way:
                    // option 0 gives "1", anything else "2".
                    String invoiceBillMode =  BasicDataSession.lookup("invoiceBillMode",""+(Integer.parseInt(lastInvoice.getBillMode())-1));
                    if (!TextUtils.isEmpty(invoiceBillMode)){
                        billModeView.setText(invoiceBillMode.equals(billModeOptions.get(0)) ? invoiceBillMode : billModeOptions.get(1));
                    }
                }
            }else {
                billModeLayout.setVisibility(View.GONE);
            }
        }

        // If any of the three area parts is missing, the view keeps empty text and shows a hint,
        // which submitInvoice treats as no area chosen.
        if (TextUtils.isEmpty(lastInvoice.getProvince()) || TextUtils.isEmpty(lastInvoice.getCity()) || TextUtils.isEmpty(lastInvoice.getDistrict())) {
            provinceView.setHint(R.string.wf_invoice_select_city);
            provinceView.setHintTextColor(ColorConstant.grayBlue);
        } else {
            provinceView.setText(lastInvoice.getProvince() + " / "
                                 + lastInvoice.getCity() + " / "
                                 + lastInvoice.getDistrict());
        }
        invoiceReceiver.setText(consignee);
        email.setText(eMail);
        companyTitle.setText(invoiceTitle);

        // "online" picks option 0; any other value, including "offline", picks option 1 and shows
        // the offline tips.
        if ("online".equals(payType)) {
            payMethodView.setText(payMethodOptions.get(0));
        } else {
            payMethodView.setText(payMethodOptions.get(1));
        }

        if ("online".equals(payType)) {
            invoiceTips.setVisibility(View.GONE);
            setOnlinePayMode(true);
        } else {
            invoiceTips.setVisibility(View.VISIBLE);
            setOnlinePayMode(false);
        }

        receiverPhone.setText(phone);
        // payWay "2" selects the WeChat label and icon, and anything else selects Alipay. The
        // field this.payType is set to match, unlike the local payType above, which holds
        // online/offline.
        if ("2".equals(payWay)) {
            selectedPayMethodView.setText(payTypeOptions.get(0));
            payIcon.setImageResource(R.drawable.ic_payway_wechat);
            this.payType = "2";
        } else {
            selectedPayMethodView.setText(payTypeOptions.get(1));
            payIcon.setImageResource(R.drawable.ic_invoice_payway_alipay);
            this.payType = "3";
        }


    }

    /**
     * Text that is not a number yields 0 instead of failing, e.g. "12.50" gives 12.5 and "abc"
     * gives 0.
     */
    public double parseAmount(String amount) {
        double amountDouble = 0d;
        try {
            amountDouble = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return amountDouble;
    }

    /**
     * Validates the form in screen order and returns at the first failure with a toast, so nothing
     * is sent until every check passes. For an existing invoice nothing is resubmitted; otherwise
     * the request is posted and its response drives payment.
     */
    private void submitInvoice() {
        InvoiceInfoParams invoiceInfo = new InvoiceInfoParams();
        invoiceInfo.setOrderId(orderIds);
        if (TextUtils.isEmpty(companyTitle.getText().toString())) {
            DFBToast.showToast(InvoiceInfoEditActivity.this, getString(R.string.wf_invoice_empty_company));
            return;
        }
        invoiceInfo.setInvoiceTitle(companyTitle.getText().toString());

        String content = invoiceContentView.getText().toString();
        // Maps the visible label back to its key. The loop has no break, so if two keys share a
        // label the later one in iteration order wins, and an unknown label leaves content unset.
        for (String key : invoiceContents.keySet()) {
            if (invoiceContents.get(key).equals(content)) {
                invoiceInfo.setContent(key);
            }
        }
        if (billModeView.getText().toString().equals(billModeOptions.get(0))) {
            invoiceInfo.setBillMode("1");
        } else {
            invoiceInfo.setBillMode("2");
        }

        String payMethod = payMethodView.getText().toString();
        // The online label is matched with startsWith, and every other text counts as offline.
        if (payMethod.startsWith(getString(R.string.wf_invoice_paymethod_online))) {
            invoiceInfo.setPayType("online");
        } else {
            invoiceInfo.setPayType("offline");
        }
        invoiceInfo.setOrderPrice("" + amount);
        String expressFee = expressFeeView.getText().toString();
        // The fee text starts with the price symbol written by setOnlinePayMode, so the first
        // character is dropped, e.g. the symbol followed by "10.0" sends "10.0". This expects a
        // one-character symbol and a non-empty field.
        invoiceInfo.setExpressFee(expressFee.substring(1, expressFee.length()));
        invoiceInfo.setAmount("" + amount);
        if (TextUtils.isEmpty(invoiceReceiver.getText().toString())) {
            DFBToast.showToast(InvoiceInfoEditActivity.this, getString(R.string.wf_invoice_empty_receiver));
            return;
        }
        invoiceInfo.setConsignee(invoiceReceiver.getText().toString());

        if (TextUtils.isEmpty(receiverPhone.getText().toString())) {
            DFBToast.showToast(InvoiceInfoEditActivity.this, getString(R.string.wf_invoice_empty_phone));
            return;
        }

        // Accepts exactly 11 digits whose first digit is 1 and second is 3 to 8; spaces, dashes or
        // a country prefix fail.
        Pattern p = Pattern.compile("^1[3-8]\\d{9}$");
        Matcher m = p.matcher(receiverPhone.getText().toString());
        if (!m.matches()) {
            DFBToast.showToast(InvoiceInfoEditActivity.this, getString(R.string.wf_invoice_incorrect_phone));
            return;
        }

        invoiceInfo.setPhone(receiverPhone.getText().toString());
        if (TextUtils.isEmpty(detailAddress.getText().toString())) {
            DFBToast.showToast(InvoiceInfoEditActivity.this, getString(R.string.wf_invoice_empty_address));
            return;
        }
        invoiceInfo.setAddress(detailAddress.getText().toString());

        // Email is optional: an empty field is sent empty, and a non-empty one must pass
        // isValidEmail.
        if (TextUtils.isEmpty(email.getText().toString()) || isValidEmail(email.getText().toString())) {
            invoiceInfo.setEMail(email.getText().toString());
        } else {
            DFBToast.showToast(InvoiceInfoEditActivity.this, getString(R.string.wf_invoice_empty_email));
            return;
        }

        // provinceView holds only a hint until an area is chosen, so empty text here means no
        // area.
        if (TextUtils.isEmpty(provinceView.getText().toString())) {
            DFBToast.showToast(InvoiceInfoEditActivity.this, getString(R.string.wf_invoice_empty_city));
            return;
        }

        // The area comes first from the existing invoice, then from the static selectedArea, then
        // from the loaded last invoice.
        if (invoiceDetail != null) {
            invoiceInfo.setProvince(invoiceDetail.getProvince());
            invoiceInfo.setCity(invoiceDetail.getCity());
            invoiceInfo.setDistrict(invoiceDetail.getDistrict());
        } else if (selectedArea != null) {
            invoiceInfo.setProvince(selectedArea.province);
            invoiceInfo.setCity(selectedArea.city);
            invoiceInfo.setDistrict(selectedArea.district);
        } else if (lastInvoice != null) {
            invoiceInfo.setProvince(lastInvoice.getProvince());
            invoiceInfo.setCity(lastInvoice.getCity());
            invoiceInfo.setDistrict(lastInvoice.getDistrict());
        }

        // For an existing invoice, online payment requests a charge for its express number, and
        // offline goes straight to the success screen.
        if (invoiceDetail != null) {
            String onlinePay = payMethodView.getText().toString();
            if (payMethod.startsWith(getString(R.string.wf_invoice_paymethod_online))) {
                requestCharge(invoiceDetail.getDfbExpressNo());
            } else {
                Intent i = new Intent(InvoiceInfoEditActivity.this, InvoiceInfoSubmitSuccessActivity.class);
                i.putExtra("dfbExpressNo", invoiceDetail.getDfbExpressNo());
                startActivity(i);
                InvoiceInfoEditActivity.this.finish();
            }
            return;
        }

        // On a response with data, online payment stores the new express number in expressNo for
        // later retries before requesting the charge, and offline opens the success screen and
        // finishes.
        repository.submitInvoice(userId, invoiceInfo).subscribe(new BaseSubscriber() {
            public void onSubmitResponse(ApiResponse<SubmitInvoiceEntity> response) {
                super.onNext(response);
                if (response.getFirstData() == null) {
                    if (response.getCode() != 1 && response.getCode() != 2) {
                        // 处理出错信息
                        DFBToast.showToast(InvoiceInfoEditActivity.this, response.getMessage());
                    }
                    showEmpty();
                } else {
                    // Disabled until the payment result arrives; onActivityResult, or a failed
                    // charge request, re-enables the button and restores its colour.
                    commitButton.setEnabled(false);
                    commitButton.setBackgroundColor(Color.parseColor("#c7c7c7"));
                    if (payMethodView.getText().toString().startsWith(getString(R.string.wf_invoice_paymethod_online))) {
                        expressNo = response.getFirstData().getDfbExpressNo();
                        requestCharge(response.getFirstData().getDfbExpressNo());
                    } else {
                        Intent i = new Intent(InvoiceInfoEditActivity.this, InvoiceInfoSubmitSuccessActivity.class);
                        i.putExtra("dfbExpressNo", response.getFirstData().getDfbExpressNo());
                        startActivity(i);
                        InvoiceInfoEditActivity.this.finish();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.logError("userLastInvoice", e.toString());
                showDefaultError();
            }

            @Override
            public void onNext(Object response) {
                onSubmitResponse((ApiResponse<SubmitInvoiceEntity>) response);
            }
        });
    }

    /**
     * Derives payType from the visible tool label, "2" for WeChat and "3" for anything else, then
     * asks the server for a charge for the given express number. A missing charge or an error
     * dismisses loading and re-enables the commit button; a charge is stored by id and passed to
     * startPayment.
     */
    private void requestCharge(String dfbExpressNo) {
        String payMethod = selectedPayMethodView.getText().toString();
        if (getString(R.string.wf_paytype_weixin).equals(payMethod)) {
            payType = "2";
        } else {
            payType = "3";
        }
        // Dismissed when the charge response arrives; startPayment shows it again for the payment
        // round.
        loading.show("");
        repository.getInvoiceCharge(userId, dfbExpressNo, payType).subscribe(new BaseSubscriber() {
            public void onChargeResponse(ApiResponse<InvoiceChargeEntity> response) {
                super.onNext(response);
                loading.dismiss();
                if (response.getFirstData() == null) {
                    if (response.getCode() != 1 && response.getCode() != 2) {
                        // 此处不提示错误信息
                    }
                    // The button is restored here because the new-invoice submit path disabled it
                    // before calling requestCharge.
                    commitButton.setEnabled(true);
                    commitButton.setBackgroundColor(getResources().getColor(R.color.dh_yellow_endroom));
                    showEmpty();
                } else {
                    chargeId = response.getFirstData().getChargeId();
                    String charge = response.getFirstData().getCharge();
                    startPayment(charge);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loading.dismiss();
                commitButton.setEnabled(true);
                commitButton.setBackgroundColor(getResources().getColor(R.color.dh_yellow_endroom));
                LogUtil.logError("userLastInvoice", e.toString());
                showDefaultError();
            }

            @Override
            public void onNext(Object response) {
                onChargeResponse((ApiResponse<InvoiceChargeEntity>) response);
            }
        });
    }

    /**
     * Passes the charge string under the extra key PaymentActivity reads, and waits for its result
     * with request code 2, the code onActivityResult checks.
     */
    private void startPayment(String charge) {
        loading.show("");
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
        startActivityForResult(intent, 2);
    }

    /**
     * Holds a payment code, icon resource and display name; onActivityResult reads the name
     * through getText.
     */
    private static class PayWay {
        private int code;
        private int mImageRes;
        private String mText;

        public PayWay(int code, int imageRes, String text) {
            this.code = code;
            this.mImageRes = imageRes;
            this.mText = text;
        }

        public String getText() {
            return mText;
        }

        @Override
        public String toString() {
            return "PayWay{" +
                   "mImageRes=" + mImageRes +
                   ", mText='" + mText + '\'' +
                   '}';
        }
    }

    public boolean isValidEmail(String email) {
        Pattern p = Pattern.compile(
                "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Reuses one lazily created dialog shared with showRepayDialog. It is made non-cancelable and
     * is not closed by outside touches, so its buttons are the way out.
     */
    private void showAlterDialog(boolean showConfim, String message, DialogInterface.OnClickListener confirmL, DialogInterface.OnClickListener cancelL) {
        if (alterDialog == null) {
            alterDialog = new CustomAlterDialog(this);
        }
        alterDialog.setMessage(message);
        alterDialog.setSingleMode(showConfim);
        alterDialog.setPositiveListener(confirmL);
        alterDialog.setNegativeListener(cancelL);
        alterDialog.setCanceledOnTouchOutside(false);
        alterDialog.setCancelable(false);
        alterDialog.show();
    }

    /**
     * Same shared dialog as showAlterDialog, with a title and its own confirm and cancel texts.
     * onActivityResult wires confirm to retry the charge and cancel to finish the screen.
     */
    private void showRepayDialog(boolean showConfim, String dialogTitle, String message, DialogInterface.OnClickListener confirmL, DialogInterface.OnClickListener cancelL) {
        if (alterDialog == null) {
            alterDialog = new CustomAlterDialog(this);
        }
        alterDialog.setMessage(message);
        alterDialog.setSingleMode(showConfim);
        alterDialog.setPositiveListener(confirmL);
        alterDialog.setNegativeListener(cancelL);
        alterDialog.setCanceledOnTouchOutside(false);
        alterDialog.setCancelText(getString(R.string.wf_order_pay_nexttime));
        alterDialog.setConfirmText(getString(R.string.wf_order_pay_now));
        alterDialog.setDialogTitle(dialogTitle);
        alterDialog.setCancelable(false);
        alterDialog.show();
    }

    /**
     * Handles request code 2 only, the payment round. Loading is dismissed and the commit button
     * restored before the result is read, so every outcome leaves the form usable.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            loading.dismiss();
            commitButton.setEnabled(true);
            // 处理返回值
            // "success" - 支付成功
            // "fail"    - 支付失败
            // "cancel"  - 取消支付
            // "invalid" - 支付插件未安装
            commitButton.setBackgroundColor(getResources().getColor(R.color.dh_yellow_endroom));
            // With RESULT_OK the outcome is in the "pay_result" extra. success confirms the stored
            // chargeId, fail and cancel offer a retry or closing the screen, and invalid shows a
            // notice for the tool payType names.
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                if ("success".equals(result)) {
                    DFBToast.showToast(InvoiceInfoEditActivity.this, getString(R.string.wf_order_pay_success));
                    confirmCharge(chargeId);
                } else if ("fail".equals(result)) {
                    showRepayDialog(false, getString(R.string.wf_order_pay_failed), getString(R.string.wf_invoice_repay_dialog), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retries with expressNo, which onCreate sets for an existing invoice
                            // and the submit response sets for a new one.
                            requestCharge(expressNo);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                } else if ("cancel".equals(result)) {
                    showRepayDialog(false, getString(R.string.wf_order_pay_failed), getString(R.string.wf_invoice_repay_dialog), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestCharge(expressNo);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                } else if ("invalid".equals(result)) {
                    String tempPayType = payType;
                    PayWay payWay = payWays.get(tempPayType);
                    String tempNames = "";
                    if (payWay != null) {
                        tempNames = payWay.getText();
                    }
                    // payType "2" means WeChat, so that case gets the WeChat notice and any other
                    // value gets the Alipay one.
                    if ("2".equals(tempPayType)) {
                        showAlterDialog(true, getString(R.string.wf_order_pay_noweixin), null, null);
                    } else {
                        showAlterDialog(true, getString(R.string.wf_order_pay_noalipay), null, null);
                    }
                }

                LogUtil.logError("REQUEST_CODE_PAYMENT", "result:" + result);
            }
        }
    }

    /**
     * Reports the paid charge to the server. With data, the success screen opens with the express
     * number from this response and this screen finishes; without data, the empty state shows.
     */
    private void confirmCharge(String chargeId) {
        loading.show("");
        repository.getInvoiceChargeSuccess(userId, chargeId).subscribe(new BaseSubscriber() {
            public void onConfirmResponse(ApiResponse<InvoiceChargeSuccessEntity> response) {
                super.onNext(response);
                loading.dismiss();
                if (response.getFirstData() == null) {
                    if (response.getCode() != 1 && response.getCode() != 2) {
                        // 此处不提示错误信息
                    }
                    showEmpty();
                } else {
                    Intent i = new Intent(InvoiceInfoEditActivity.this, InvoiceInfoSubmitSuccessActivity.class);
                    i.putExtra("dfbExpressNo", response.getFirstData().getDfbExpressNo());
                    startActivity(i);
                    InvoiceInfoEditActivity.this.finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loading.dismiss();
                showDefaultError();
            }

            @Override
            public void onNext(Object response) {
                onConfirmResponse((ApiResponse<InvoiceChargeSuccessEntity>) response);
            }
        });
    }

    /**
     * Dispatches by view id through independent ifs. Each picker is shown first and then told to
     * highlight the current value of its view.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == commitButton.getId()) {
            submitInvoice();
        }
        if (v.getId() == invoiceContentView.getId()) {
            // 打开下拉选项
            showOptionDialog(contentOptions, 1);
            listSelectDialog.selectItem(invoiceContentView.getText().toString());
        }
        if (v.getId() == billModeView.getId()) {
            // 打开下拉选项
            showOptionDialog(billModeOptions, 2);
            listSelectDialog.selectItem(billModeView.getText().toString());
        }
        if (v.getId() == payMethodView.getId()) {
            // 打开下拉选项
            showOptionDialog(payMethodOptions, 3);
            listSelectDialog.selectItem(payMethodView.getText().toString());
        }
        if (v.getId() == payMethodLayout.getId()) {
            // 打开下拉选项
            showOptionDialog(payTypeOptions, 4);
            listSelectDialog.selectItem(selectedPayMethodView.getText().toString());
        }

        if (v.getId() == provinceView.getId()) {
            showAreaPicker();
        }
    }


    /**
     * The type code picks the dialog title and, in the listener, which view receives the chosen
     * value: 1 content, 2 bill mode, 3 online/offline, 4 payment tool. The listener is set again
     * on every call, so it always carries the current type.
     */
    private void showOptionDialog(List<String> contentOptions, final int type) {
        switch (type) {
            case 1:
                listSelectDialog.setTitleText(getString(R.string.wf_invoice_select_content));
                break;
            case 2:
                listSelectDialog.setTitleText(getString(R.string.wf_invoice_select_method));
                break;
            case 3:
                listSelectDialog.setTitleText(getString(R.string.wf_invoice_select_pay_method));
                break;
            case 4:
                listSelectDialog.setTitleText(getString(R.string.wf_invoice_select_pay_tool));
                break;
        }
        listSelectDialog.setItems(contentOptions);
        listSelectDialog.show();
        listSelectDialog.setOnItemClickListener(new WFListSelectDialog.OnItemClickListener() {
            @Override
            public void onItemSelected(String value) {
                switch (type) {
                    case 1:
                        // 发票内容
                        invoiceContentView.setText(value);
                        break;
                    case 2:
                        // 账单方式
                        billModeView.setText(value);
                        break;
                    case 3:
                        // 支付方式
                        payMethodView.setText(value);
                        // Option 0 switches to online mode and hides the offline tips; any other
                        // option does the reverse.
                        if (value.equals(payMethodOptions.get(0))) {
                            setOnlinePayMode(true);
                            invoiceTips.setVisibility(View.GONE);
                        } else {
                            setOnlinePayMode(false);
                            invoiceTips.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        // 支付工具
                        selectedPayMethodView.setText(value);
                        // Updates the icon and payType together, using the same "2"/"3" codes that
                        // requestCharge derives from the label.
                        if (getString(R.string.wf_paytype_weixin).equals(value)) {
                            payIcon.setImageResource(R.drawable.ic_payway_wechat);
                            payType = "2";
                        } else {
                            payIcon.setImageResource(R.drawable.ic_invoice_payway_alipay);
                            payType = "3";
                        }
                        break;
                }
            }
        });
    }

    /**
     * Shows or hides the payment-tool row and tips and writes the fee as the price symbol plus a
     * double. The field reads symbol + "10.0" online and symbol + "0.0" offline, since 0.00 prints
     * as 0.0. submitInvoice strips the symbol before sending.
     */
    private void setOnlinePayMode(boolean online) {
        if (online) {
            payTipView.setVisibility(View.VISIBLE);
            payMethodLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.payTip).setVisibility(View.VISIBLE);
            expressFeeView.setText(getResources().getString(R.string.common_price_symbol) + 10.0);
            commitButton.setText(R.string.wf_invoice_online_commit);
        } else {
            findViewById(R.id.payTip).setVisibility(View.GONE);
            expressFeeView.setText(getResources().getString(R.string.common_price_symbol) + 0.00);
            payTipView.setVisibility(View.GONE);
            payMethodLayout.setVisibility(View.GONE);
            commitButton.setText(R.string.wf_invoice_outline_commit);
        }
    }

    /**
     * Hides the soft keyboard whenever the window gains focus, e.g. after a dialog closes. The
     * decor view can be null before the window is set up, hence the check.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            View rootView = getWindow().peekDecorView();
            if (rootView != null) {
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Copies the existing invoice into a fresh UserLastInvoiceEntity so that fillLastInvoice can
     * be reused. It also leaves lastInvoice set for the fallbacks in submitInvoice.
     */
    private void fillFromDetail() {
        lastInvoice = new UserLastInvoiceEntity();
        lastInvoice.setInvoiceTitle(invoiceDetail.getInvoiceTitle());
        lastInvoice.setAddress(invoiceDetail.getAddress());
        lastInvoice.setPhone(invoiceDetail.getPhone());
        lastInvoice.setConsignee(invoiceDetail.getConsignee());
        lastInvoice.setBillMode(invoiceDetail.getBillMode());
        lastInvoice.setContent(invoiceDetail.getContent());
        lastInvoice.setEMail(invoiceDetail.getEMail());
        lastInvoice.setPayType(invoiceDetail.getPayType());
        lastInvoice.setCity(invoiceDetail.getCity());
        lastInvoice.setProvince(invoiceDetail.getProvince());
        lastInvoice.setDistrict(invoiceDetail.getDistrict());
        lastInvoice.setPayWay(invoiceDetail.getPayWay());

        // Seeds the map with this invoice's single content key and its label, so submitInvoice can
        // map the shown label back to the key.
        invoiceContents.put(invoiceDetail.getContent(),BasicDataSession.lookup("invoiceContent",invoiceDetail.getContent()));
        fillLastInvoice(lastInvoice);
        disableEditing();
    }

    /**
     * Locks the text fields and removes the three selector listeners. The payment-tool row and
     * commit button stay active, so an existing invoice can still be paid with a chosen tool.
     */
    private void disableEditing() {
        receiverPhone.setEnabled(false);
        companyTitle.setEnabled(false);
        email.setEnabled(false);
        invoiceReceiver.setEnabled(false);
        provinceView.setEnabled(false);
        expressFeeView.setEnabled(false);
        detailAddress.setEnabled(false);
        invoiceMoneyView.setEnabled(false);
        invoiceContentView.setOnClickListener(null);
        billModeView.setOnClickListener(null);
        payMethodView.setOnClickListener(null);
    }

    /**
     * Opens the wheel on the static selectedArea when there is one, otherwise on null parts. A
     * confirmed non-null choice replaces selectedArea and fills the province view, which also
     * passes the empty-area check in submitInvoice.
     */
    private void showAreaPicker() {
        String province = null;
        String city = null;
        String district = null;
        if (selectedArea != null) {
            province = selectedArea.province;
            city = selectedArea.city;
            district = selectedArea.district;
        }

        final AreaWheelDialog areaDialog = new AreaWheelDialog(this, province, city, district);
        areaDialog.setOnButtonClickListener(new AreaWheelDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(PCDSelectedParam selectedParam) {
                areaDialog.hide();
                if (selectedParam != null) {
                    selectedArea = selectedParam;
                    provinceView.setText(selectedParam.province + " / " + selectedParam.city + " / " + selectedParam.district);
                }
            }
        });
        areaDialog.show();
    }
}
