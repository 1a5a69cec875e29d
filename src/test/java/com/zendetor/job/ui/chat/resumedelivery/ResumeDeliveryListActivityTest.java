package com.zendetor.job.ui.chat.resumedelivery;

import static com.zendetor.job.Ui.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zendetor.job.R;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jobsite.JobServer;

@RunWith(RobolectricTestRunner.class)
public class ResumeDeliveryListActivityTest {
    @Test
    public void aSeekerSeesItsDeliveriesOpensOneAndDeletesOne() throws Exception {
        app();
        login(1, 1);
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("route", "/mine").putExtra("type", 1001));
        until(() -> main.findViewById(R.id.deliver) != null);
        click(main.findViewById(R.id.deliver));
        ResumeDeliveryListActivity list = next(main, ResumeDeliveryListActivity.class);
        RecyclerView rows = list.binding.rl;
        // Waits for all six deliveries before reading rows; counting earlier could see an adapter
        // whose request has not yet answered.
        until(() -> rows.getAdapter().getItemCount() == 6);
        // Each pair is text the row must contain and the interview status it must show; null means
        // the status block must be GONE, as for the sixth row.
        String[][] expected = {{"已查看", "面试申请中"}, {"未查看", "进入面试间"}, {"已查看", "申请未通过"},
                {"未查看", "面试已完成"}, {"已查看", "进入面试间"}, {"未查看", null}};
        for (int i = 0; i < expected.length; i++) {
            View row = row(rows, i);
            assertTrue(text(row).contains(expected[i][0]));
            View video = row.findViewById(R.id.ll_video_status);
            assertEquals(expected[i][1] == null ? View.GONE : View.VISIBLE, video.getVisibility());
            if (expected[i][1] != null) assertTrue(text(video).contains(expected[i][1]));
        }
        assertTrue(text(row(rows, 4)).contains("高级软件架构设计工程师..."));

        click(row(rows, 0));
        Intent job = startedBy(list);
        assertEquals(JobDetailActivity.class.getName(), job.getComponent().getClassName());
        assertEquals(102, job.getIntExtra(JobDetailActivity.ID, 0));

        // Deleting row 0 removes its delivery, so the count drops from 6 to 5 and job 102, opened
        // just above, must be gone from the deliveries.
        click(row(rows, 0).findViewById(R.id.iv_position_delete));
        until(() -> rows.getAdapter().getItemCount() == 5);
        assertFalse(JobServer.d.getAsJsonArray("deliveries").toString().contains("\"job_id\":102"));
    }
}
