/*
 * Shows a vertical list of notifications through a NotificationAdapter that is built with this
 * activity and null. The layout is bound before the list and the back button are wired, because
 * both reach their views through the binding.
 */
package com.galmenia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.galmenia.R;
import com.galmenia.adapter.NotificationAdapter;
import com.galmenia.databinding.ActivityNotificationBinding;

public class NotificationActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityNotificationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification);
        setAdapter();
        setListeners();
    }

    private void setListeners() {
        binding.ivBack.setOnClickListener(this);
    }

    private void setAdapter() {
        NotificationAdapter adapter = new NotificationAdapter(this,null);
        binding.rvNotification.setLayoutManager(new LinearLayoutManager(this));
        binding.rvNotification.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back button uses this listener, so any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
