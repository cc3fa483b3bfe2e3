/*
 * Fixed-size ring buffer of TSourceFrame objects. front is the next slot to read and rear the next
 * slot to write. One slot always stays empty to tell full from empty, so len slots hold at most
 * len-1 frames.
 */
package com.Player.Source;

public class MEPacketQueue {
	private int front;  //对头
	private int rear;  //队尾
	private TSourceFrame[] mqueue; //定义数组
	private int length;  //队列大小
		
	//-------------定义构造函数
	public MEPacketQueue(int len) {
		this.length=len;
		this.mqueue = new TSourceFrame[this.length];
		this.front=0;
		this.rear=0;
	}	
	
	
	//-------------入队
	public void enQueue(TSourceFrame item) {
		//队列满了
		if((rear+1) % length==front){
			// A full queue silently drops the new frame.
			return ;
		}
				
		mqueue[rear] = item;  //添加元素
		rear = (rear+1) % length;
	}
	
	
	//---------------出队
	public TSourceFrame deQueue() {
		//队列空
		if (this.size() == 0) {
			return null;
		}
		
		TSourceFrame item=null;
		item = mqueue[front];
		front = (front + 1) % length;
		
		return item;
	}
	
	/**
	 * Same as deQueue: it removes the front frame.
	 */
	public TSourceFrame GetUndeQueue() {
		//队列空
		if (this.size() == 0) {
			return null;
		}
		
		TSourceFrame item=null;
		item = mqueue[front];
		front = (front + 1) % length;
		
		return item;
	}
	
	//---------------获取已添加队列大小
	public int size() {
		// Adding length keeps the result non-negative after rear wraps: length 4, front 3, rear 1
		// gives (1+4-3)%4 = 2.
		int t=(rear+length-front)%length;
		return t;
	}
	
	//---------------清除队列
	public void clear() {
		// Only resets the indexes; old references stay in the array until overwritten.
		this.front=0;  
		this.rear=0;
	}
	
	//---------------队列是否为空
	public boolean isEmpty() {
		if(this.size() == 0)
		{
			return true;
		}
		return false;
	}
	

}
