package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * Stand-in for UMeng feedback's SyncListener: told of the replies received from the developer and
 * of the user's replies that were sent.
 */
public interface SyncListener {
    void onReceiveDevReply(List<Reply> devReplies);

    void onSendUserReply(List<Reply> sentReplies);
}
