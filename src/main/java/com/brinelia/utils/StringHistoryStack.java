/*
 * A string stack that keeps its items in its own ArrayList, not in the storage it inherits, with
 * index pointing at the top. push, pop, peek, size, empty and search all work on list and index.
 * Vector methods not overridden here, such as get or iteration, do not see the items. getList
 * returns the live list, bottom first.
 */
package com.brinelia.utils;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.Stack;

public class StringHistoryStack extends Stack<String> {

	private static final long serialVersionUID = -6483801012076941136L;
	// 保存数据的列表
	private ArrayList<String> list;
	// 模拟一个指针，始终指向栈顶
	private int index;

	public StringHistoryStack() {
		this(20);
	}

	public StringHistoryStack(int capacity) {
		// 初始化成员
		index = -1;
		list = new ArrayList<String>();
	}

	@Override
	public boolean empty() {
		return index < 0;
	}

	@Override
	public synchronized int size() {
		return index + 1;
	}

	@Override
	public synchronized boolean isEmpty() {
		return empty();
	}

	public ArrayList<String> getList() {
		return list;
	}

	@Override
	public synchronized String peek() {

		if (empty()) {
			throw new EmptyStackException();
		}
		return list.get(index);
	}

	@Override
	public synchronized String pop() {
		if (empty()) {
			throw new EmptyStackException();
		}
		String str = list.get(index);
		// index-- removes the top item and then moves the pointer down, keeping index equal to
		// list.size() - 1.
		list.remove(index--);
		return str;
	}

	@Override
	public String push(String object) {
		list.add(object);
		index++;
		return object;
	}

	/**
	 * 返回栈中某个对象的位置，顶为1
	 */
	@Override
	public synchronized int search(Object object) {
		// The scan runs from the top down, so the nearest match wins. For example, after pushing
		// a, b, a, search("a") returns 1 and search("b") returns 2.
		for (int i = index; i > -1; i--) {
			if (list.get(i).equals(object)) {
				return index - i+1;
			}
		}
		return -1;
	}
}
