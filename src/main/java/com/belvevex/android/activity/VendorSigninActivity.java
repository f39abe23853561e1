/*
 * Signs a vendor in with email and password and then opens the vendor main screen. onCreate first
 * prepares the shared storage, the analytics helpers and the image loader. signIn checks the
 * fields with checkCondition and then sends a login request with the cached advertising ID. A
 * response carrying an error string is toasted. Otherwise the vendor is saved to UserStorage,
 * analytics are updated from that stored data, and the main screen replaces this one. A network
 * failure shows a poor-connection dialog instead.
 */
package com.belvevex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevex.android.R;
import com.belvevex.android.utils.MixPanelUtils;
import com.belvevex.android.utils.BranchIOUtils;
import com.belvevex.android.utils.Utils;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v2.rest.RestFactory;
import com.belvevex.android.v2.rest.models.Vendor;
import com.belvevex.android.v2.rest.models.request.LoginRequest;
import com.belvevex.android.v2.rest.models.response.VendorLoginResponse;
import com.belvevex.android.v2.utils.LeanplumAnalytics;
import com.belvevex.android.v2.vendor.activities.main.VendorMainActivity;
import com.belvevex.android.v3.helpers.AdvertisingIdProvider;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * @description Vendor Signin 
 *
 */
public class VendorSigninActivity extends BaseActivity {


    private ImageView closeBtn;
    private TextView signinView;
    private EditText emailField,pwdField;

    /**
     * Written by checkCondition on each attempt and read by signIn right after it, so they always
     * match the current field text.
     */
    String email,pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_signin);
        // The partner app's first screen creates the shared storage and the analytics helpers with the
        // application context; the partner screens use them through their static members.
        UserStorage.getInstance(getApplicationContext());
        BranchIOUtils.initInstance(getApplicationContext());
        MixPanelUtils.init(getApplicationContext());
        // the partner screens' lists show their photos through Universal Image Loader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

        initViews();
    }


    @Override
    protected View getMainView() {
        return findViewById(R.id.activity_signin);
    }

    private void initViews() {

        closeBtn = (ImageView) findViewById(R.id.faq_close_btn);
        emailField = (EditText) findViewById(R.id.signin_emailinput);
        pwdField = (EditText) findViewById(R.id.signin_pwdinput);
        signinView = (TextView) findViewById(R.id.signin_signin);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        signinView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                
                signIn();

            }
        });
    }

    private void signIn(){

        // Validation failures have already shown their own dialog, so no request is sent.
        if(!checkCondition())
            return;
        LoginRequest request = new LoginRequest(email,pwd);

        // The advertising ID is the cached value, so the request is sent without waiting for a new
        // lookup.
        RestFactory.enqueue(RestFactory.getInstance().getClient().vendorLogin(new AdvertisingIdProvider().getCachedAdvertisingID(), request), new RestFactory.CallbackResponse<VendorLoginResponse>() {
            @Override
            public void result(VendorLoginResponse vendorLoginResponse) {

                cancelProgressDialog();
                // A non-empty error string means the login was refused even though the call itself
                // succeeded.
                if (!TextUtils.isEmpty(vendorLoginResponse.getError())) {
                    showToastMessage(vendorLoginResponse.getError());
                } else {
                    final Vendor vendor = vendorLoginResponse.getVendor();
                    // Saved before the analytics calls below, because they read the vendor back
                    // from UserStorage.
                    UserStorage.getInstance().saveVendorData(vendor);
                    LeanplumAnalytics.INSTANCE.setUserAttributes(vendor);

                    MixPanelUtils.trackSigninWithEmail();
                    MixPanelUtils.setPeopleProperties(UserStorage.getInstance().getVendorData().getAssociate().getFirstname(),
                            UserStorage.getInstance().getVendorData().getAssociate().getLastname(),
                            UserStorage.getInstance().getVendorData().getAssociate().getEmail());


					LeanplumAnalytics.INSTANCE.vendorLoginTrack(UserStorage.getInstance().getVendorData());

					Intent intent = new Intent(VendorSigninActivity.this, VendorMainActivity.class);
                    startActivity(intent);
                    // Closing sign-in means Back from the main screen does not return here, and
                    // the fade from finish() below also applies.
                    finish();
                }
            }

            @Override
            protected void onFailure() {
                // The last argument is passed as true to showMessageDialog.
                showMessageDialog(getString(R.string.vendor_poor_network_connection_user_info_msg), null, true);

            }


        }, getContext());

	}

    @Override
    public void finish() {
        super.finish();

        // Every finish of this screen, whether from the close button or after a login, uses the
        // fade animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    private boolean  checkCondition(){

        email = emailField.getText().toString();
        pwd = pwdField.getText().toString();

        // An empty email or password leads to the empty-field dialog; a non-empty but malformed
        // email leads to the invalid-login dialog instead.
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(pwd)) {
            if (!Utils.isEmailValid(email)) {
                Utils.showDialog(this,
                        getResources().getString(R.string.partner_signin_error_title_invalid_login),
                        getResources().getString(R.string.partner_signin_error_msg_empty_field));

                return false;
            }
        }
        else {

            Utils.showDialog(this, getResources().getString(R.string.partner_signin_error_title_empty_field),
                    getResources().getString(R.string.partner_signin_error_msg_empty_field));
            return false;
        }

        return true;
    }

}
