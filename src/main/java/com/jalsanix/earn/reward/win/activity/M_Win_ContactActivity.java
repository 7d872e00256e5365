/*
 * Looks up a support ticket on the server and shows its conversation. onCreate starts a lookup for
 * the ticket id passed in the intent, and the Check button starts one for the typed id.
 * showTicketDetails turns the returned model's list into expandable entries, each one question
 * with its single answer, and fills the note.
 */
package com.jalsanix.earn.reward.win.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.adapter.M_Win_QAAdapter;
import com.jalsanix.earn.reward.win.adapter.M_Win_QAChildView;
import com.jalsanix.earn.reward.win.adapter.M_Win_QAParentView;
import com.jalsanix.earn.reward.win.async.M_Win_GetTicketDetailsAsync;
import com.jalsanix.earn.reward.win.async.models.M_Win_QAListItem;
import com.jalsanix.earn.reward.win.async.models.M_Win_QAModel;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact: a support ticket's details from the server, by the ticket id that openScreen hands in ("ticketId") or
 * the user types. Each of the user's messages shows with the support's answer, and the ticket's note on top.
 */
public class M_Win_ContactActivity extends AppCompatActivity {

    public EditText ticketIdInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_contact);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        ticketIdInput = findViewById(R.id.etTicketId);
        // The typed id is trimmed before it is sent, and each tap starts a fresh request.
        findViewById(R.id.btnCheck).setOnClickListener(v -> new M_Win_GetTicketDetailsAsync(this, ticketIdInput.getText().toString().trim()));
        String ticketId = getIntent().getStringExtra("ticketId");
        if (!M_Win_CommonMethods.isStringNullOrEmpty(ticketId)) {
            // The intent's id is also put in the field, so Check can send it again.
            ticketIdInput.setText(ticketId);
            new M_Win_GetTicketDetailsAsync(this, ticketId);
        }
    }

    public void showTicketDetails(M_Win_QAModel ticket) {
        List<M_Win_QAParentView> messages = new ArrayList<>();
        // A null list leaves the adapter empty instead of failing.
        if (ticket.getFAQList() != null) {
            for (M_Win_QAListItem item : ticket.getFAQList()) {
                M_Win_QAChildView reply = new M_Win_QAChildView();
                reply.answer = item.getAnswer();
                M_Win_QAParentView message = new M_Win_QAParentView();
                message.question = item.getQuestion();
                message.childList = new ArrayList<>();
                message.childList.add(reply);
                // Expanded from the start, so each answer shows without a tap.
                message.expanded = true;
                messages.add(message);
            }
        }
        // A new adapter and layout manager are set on every call, so a later lookup replaces the
        // earlier messages instead of adding to them.
        M_Win_QAAdapter adapter = new M_Win_QAAdapter(messages);
        adapter.inflater = LayoutInflater.from(this);
        RecyclerView messagesView = findViewById(R.id.rvMessages);
        messagesView.setLayoutManager(new LinearLayoutManager(this));
        messagesView.setAdapter(adapter);
        ((TextView) findViewById(R.id.tvNote)).setText(ticket.getHomeNote() == null ? "" : Html.fromHtml(ticket.getHomeNote(), Html.FROM_HTML_MODE_COMPACT));
    }
}
