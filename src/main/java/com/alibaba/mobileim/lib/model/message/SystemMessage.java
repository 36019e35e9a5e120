/*
 * Backs the tribe and friend system-message views with generic inherited slots: tribe info in
 * mExtraStr3, tribe message type in mExtraInt1, changer id in mExtraStr2, with flag checks on the
 * subtype bits.
 */
package com.alibaba.mobileim.lib.model.message;

import android.database.Cursor;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.mobileim.channel.message.ITribeSysMsg;

/**
 * 系统消息对象
 */
public class SystemMessage extends YWSystemMessage implements ITribeSysMsg, IFriendSysMessage, ITribeSysMessage {

	public SystemMessage() {
		super();
		Class<Hack> c = Hack.class;
	}

	public SystemMessage(Cursor cursor) {
		super(cursor);
		Class<Hack> c = Hack.class;
	}

	@Override
	public String getTribeInfo() {
		return mExtraStr3;
	}

	public void setTribeInfo(String tribeInfo) {
		mExtraStr3 = tribeInfo;
	}

	@Override
	public int getTribeSysMsgType() {
		return mExtraInt1;
	}

	public void setTribeSysMsgType(int tribeSysMsgType) {
		mExtraInt1 = tribeSysMsgType;
	}

	@Override
	public String getChangerId() {
		return mExtraStr2;
	}

	public void setChangerId(String changerId) {
		mExtraStr2 = changerId;
	}

	@Override
	public String getChangerName() {
		// No slot holds a changer name, so callers always get null.
		return null;
	}

	/**
	 * 子类型带有 0x80 标志位时为提示消息
	 */
	@Override
	public boolean isHint() {
		// Subtype 0x81 passes, while 0x01 fails because OR-ing 0x80 changes it.
		return (getSubType() | 0x80) == getSubType();
	}

	/**
	 * 子类型带有 0x1 标志位时为好友推荐消息
	 */
	@Override
	public boolean isRecFriend() {
		// Subtype 0x81 also passes, so one message can count as both a hint and a recommendation.
		return (getSubType() | 1) == getSubType();
	}
}
