/*
 * Screen where a company account enters e-mail, contact name, job position and mobile number. On
 * the register button, if all four fields are non-empty, it copies them into a
 * CompleteCompanyParams. It turns that object into a field map with ReflectFieldMapper and sends
 * it through AccountApiService, with a loading indicator bound through swipeBackHelper. The screen
 * finishes once data arrives. loadData is empty, so nothing is fetched when the screen opens.
 */
package com.galvinia.mobile.ui.activity.user;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.request.CompleteCompanyParams;
import com.galvinia.mobile.comm.http.service.user.AccountApiService;
import com.galvinia.mobile.comm.utils.ReflectFieldMapper;
import com.galvinia.mobile.ui.activity.BaseActivity;

public class CompanyRegisterCompleteActivity extends BaseActivity {
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_job)
    EditText etJob;
    @BindView(R.id.et_phone)
    EditText etPhone;

    /**
     * This only checks that all four fields are non-empty. It shows no message,
     * so a click with an empty field does nothing visible.
     */
    private boolean isFormFilled(){
        if(TextUtils.isEmpty(etEmail.getText().toString())){
            return false;
        }
        if(TextUtils.isEmpty(etName.getText().toString())){
            return false;
        }
        if(TextUtils.isEmpty(etJob.getText().toString())){
            return false;
        }
        if(TextUtils.isEmpty(etPhone.getText().toString())){
            return false;
        }
        return true;
    }


    @Override
    public void loadData() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_company_complete;
    }

    @Override
    public int getTitleResId() {
        return R.string.company_complete;
    }

    @OnClick(R.id.btn_register)
    public void onViewClicked() {
        // An empty field returns here without a request.
        if(isFormFilled()){
            CompleteCompanyParams params=new CompleteCompanyParams();
            params.email=etEmail.getText().toString();
            params.name=etName.getText().toString();
            // The job field goes into params.position and the phone field into params.mobile.
            params.position=etJob.getText().toString();
            params.mobile=etPhone.getText().toString();
            AccountApiService service = RetrofitManager.getInstance().create(AccountApiService.class);
            // The request runs only on subscribe, and only onData finishes the activity, so the
            // screen stays open unless the response reaches onData.
            swipeBackHelper.bindRequest(service.completeCompanyInfo(ReflectFieldMapper.toFieldMap(params)), LoadingTransformer.LoadingType.LOADING).subscribe(new ResponseObserver<String>() {
                @Override
                protected void onData(String data) {
                    super.onData(data);
                    // The qualified this is needed because a plain this here would be the
                    // anonymous observer.
                    CompanyRegisterCompleteActivity.this.finish();
                }
            });
        }
    }
}
