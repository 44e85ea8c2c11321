/*
 * Shows the chat list screen. It lays out the launcher view and binds the back arrow so a tap acts
 * like the system back button. It then puts a new ChatFragment in the frame container with a
 * replace transaction.
 */
package sellerinfo.coutloot.vj_chat;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.vj_chat.fragments.ChatFragment;

public class ChatListLauncherActivity extends AppCompatActivity {
    ImageView chatListBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatlist_launcher);
        // This must run before the listener is set, because chatListBack stays null until the
        // binding assigns it.
        ButterKnife.bind(this);
        chatListBack.setOnClickListener(v -> onBackPressed());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        ChatFragment chatFragment = new ChatFragment();
        fragmentTransaction.replace(R.id.frame_container_chatlist, chatFragment);
        fragmentTransaction.commit();
    }
}
