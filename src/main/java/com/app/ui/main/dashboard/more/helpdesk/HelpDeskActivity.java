/*
 * Collects a subject and a message and sends them as a customer enquiry. When the server answers,
 * the screen shows the server's message and closes. The toolbar title comes from DATA1, with "Help
 * Desk" when it is blank. A clickable FAQ span opens the FAQ in the web page screen. Back asks for
 * confirmation while either field has text.
 */
package com.app.ui.main.dashboard.more.helpdesk;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.helpdesk.ui.HelpDeskExitListener;
import app.helpdesk.ui.HelpDeskLinkSpan;
import app.logging.BaseActivity;
import app.logging.ServiceResponseModel;
import app.ui.dialogs.ConfirmationDialog;

import com.app.model.webrequestmodel.CustomerEnquiryRequestModel;
import com.app.ui.main.ToolbarFragment;
import com.mycrick11.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.rest.WebServices;

/**
 * Sends an enquiry (subject and message) to the help desk. The title comes in DATA1. Leaving
 * with something typed asks first; the FAQ link opens the FAQ page.
 */
public class HelpDeskActivity extends BaseActivity {

    /**
     * FAQ_TEXT must contain FAQ_LINK. The span starts where FAQ_LINK first appears: 24 to 27 in
     * this text. If it were missing, indexOf would give -1 and setSpan would throw.
     */
    public static final String FAQ_TEXT = "Before writing, see our FAQ";
    public static final String FAQ_LINK = "FAQ";

    public ToolbarFragment toolbarFragment;
    public EditText subjectEdit, messageEdit;
    public TextView submitButton, faqText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_desk;
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarFragment = (ToolbarFragment) fragmentManager.findFragmentById(R.id.fragment_toolbar);
        if (toolbarFragment != null) {
            toolbarFragment.initToolbar();
            toolbarFragment.attachActivity(this);
            Bundle extras = getIntent().getExtras();
            String title = extras == null ? null : extras.getString("DATA1");
            toolbarFragment.titleText.setText(isNotBlank(title) ? title : "Help Desk");
        }
        subjectEdit = findViewById(R.id.et_subject);
        messageEdit = findViewById(R.id.et_message);
        submitButton = findViewById(R.id.tv_submit);
        faqText = findViewById(R.id.tv_faq);
        submitButton.setOnClickListener(this);
        SpannableString faq = new SpannableString(FAQ_TEXT);
        int start = FAQ_TEXT.indexOf(FAQ_LINK);
        faq.setSpan(new HelpDeskLinkSpan(this, WebServices.GetFaq()), start, start + FAQ_LINK.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        faqText.setText(faq);
        // Without LinkMovementMethod the TextView would not pass taps to the span.
        faqText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Opens url (the FAQ page when null) in the web page screen. */
    public void onLinkClick(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA1", FAQ_LINK);
        // The web screen is titled "FAQ" and loads the given url, or the FAQ page for null.
        bundle.putString("DATA", url != null ? url : WebServices.GetFaq());
        openScreen(SCREEN_WEB_VIEW, bundle, null, -1);
    }

    /** The checks before sending, or null when they pass. */
    public final String validate(String subject, String message) {
        // Subject is checked first. With both fields empty, only the subject prompt shows.
        if (!isNotBlank(subject)) {
            return "Please enter a subject";
        }
        if (!isNotBlank(message)) {
            return "Please enter your message";
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.tv_submit) {
            return;
        }
        // Validation sees the raw text; only the values sent are trimmed.
        String subject = subjectEdit.getText().toString();
        String message = messageEdit.getText().toString();
        String error = validate(subject, message);
        if (error != null) {
            showToast(error);
            return;
        }
        CustomerEnquiryRequestModel requestModel = new CustomerEnquiryRequestModel();
        requestModel.subject = subject.trim();
        requestModel.message = message.trim();
        // The progress bar shown before sending is left to the base class's answer handling.
        displayProgressBar(false, "");
        getWebRequestHelper().createCustomerEnquiry(requestModel, this);
    }

    @Override
    public void onBackPressed() {
        // Text in either field asks before leaving. The dialog's listener decides what YES and NO
        // do.
        if (isNotBlank(subjectEdit.getText().toString()) || isNotBlank(messageEdit.getText().toString())) {
            Bundle bundle = new Bundle();
            bundle.putString("message", "Do you want to leave without sending your enquiry?");
            bundle.putString("pos_btn", "YES");
            bundle.putString("neg_btn", "NO");
            ConfirmationDialog dialog = ConfirmationDialog.newInstance(bundle);
            dialog.clickListener = new HelpDeskExitListener(this, dialog);
            dialog.show(fragmentManager, ConfirmationDialog.class.getSimpleName());
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        ServiceResponseModel response = answerOf(webRequest, WebRequestConstants.ID_CREATE_CUSTOMER_ENQUIRY, ServiceResponseModel.class);
        // A null result from answerOf keeps the screen open with the typed text intact.
        if (response == null) {
            return;
        }
        showSuccessMessage(response.getMessage());
        // The screen only closes after the success message for the enquiry answer.
        finish();
    }
}
