// Stand-in for the Hyphenate EaseUI kit (not served for this API): lists the in-memory chat conversations, newest first.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EaseConversationListFragment extends Fragment {
    protected final List<EMConversation> conversationList = new ArrayList<EMConversation>();
    protected ListView conversationListView;
    private ArrayAdapter<EMConversation> adapter;
    private EaseConversationListItemClickListener listItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        conversationListView = new ListView(inflater.getContext());
        adapter = new ConversationAdapter(inflater.getContext());
        conversationListView.setAdapter(adapter);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) {
                    listItemClickListener.onListItemClicked(adapter.getItem(position));
                }
            }
        });
        refresh();
        return conversationListView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        listItemClickListener = listener;
    }

    /** Reloads the conversations that have messages, newest last message first. */
    public void refresh() {
        conversationList.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getAllMsgCount() != 0) {
                conversationList.add(conversation);
            }
        }
        Collections.sort(conversationList, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long ta = a.getLastMessage().getMsgTime();
                long tb = b.getLastMessage().getMsgTime();
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The app's own addition to the kit: refresh after a new chat peer appears. */
    public void singleRefrsh() {
        refresh();
    }

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    private class ConversationAdapter extends ArrayAdapter<EMConversation> {
        ConversationAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_2, android.R.id.text1, conversationList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            EMConversation conversation = getItem(position);
            String name = conversation.conversationId();
            EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
            EaseUser user = provider == null ? null : provider.getUser(name);
            if (user != null) {
                name = user.getNickname();
            }
            int unread = conversation.getUnreadMsgCount();
            ((TextView) view.findViewById(android.R.id.text1)).setText(unread > 0 ? name + " (" + unread + ")" : name);
            EMMessage last = conversation.getLastMessage();
            String text = "";
            if (last != null && last.getBody() instanceof EMTextMessageBody) {
                text = ((EMTextMessageBody) last.getBody()).getMessage();
            }
            ((TextView) view.findViewById(android.R.id.text2)).setText(text);
            return view;
        }
    }
}
