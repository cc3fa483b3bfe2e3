/*
 * Implements a fixed-size circular byte queue. front is the next read index and rear the next
 * write index. One slot is always left empty so that front == rear means empty, which makes the
 * usable capacity sz - 1. Multi-byte enqueue and dequeue split their copy in two when it crosses
 * the array end. GotoBack moves front backwards so bytes already read can be read again.
 */
package com.Player.Source;

import android.util.Log;

public class ArrayQueue {
        byte[] buffer;
        /**
         * length() derives the fill level from front and rear; no separate count is kept.
         */
        int size, front, rear;
        public ArrayQueue(int sz) {
            size = sz; // number of elements + 1
            buffer = new byte[size];
            front = 0;
            rear = 0;
        }
    //enqueue是添加元素到当前队列的尾部
        public boolean enqueue(byte obj) {
            // The next write position equal to front means full, which keeps the one empty slot.
            if ((rear + 1) % size == front)
                return false;
            buffer[rear] = obj;
            rear = (rear + 1) % size;
            return true;
        }

        public boolean enqueue(byte[] obj) {
            //如果写一个数的指针的写到尾部大于固定存储到还有的长度的时候就返回false。
            if ((rear + 1) % size == front)
                return false;
            // Rejects the whole array, with nothing written, unless it fits in the size - length()
            // - 1 free slots. For example, with size 10 and 3 stored bytes, at most 6 bytes are
            // accepted.
            if(obj.length >= size - length())
                return false;
            if(size - rear >= obj.length){
                System.arraycopy(obj,0,buffer,rear,obj.length);
                rear = (rear + obj.length) % size;
                return true;
            }

            // Wrapping case, for example with size 10, rear 8 and 5 bytes: 2 bytes go to indices 8
            // and 9, rear wraps to 0, the remaining 3 go to indices 0 to 2, and rear ends at 3.
            int left = size - rear;
            System.arraycopy(obj,0,buffer,rear,left);
            rear = (rear + left) % size;
            System.arraycopy(obj,left,buffer,rear,obj.length - left);
            rear = (rear + (obj.length - left)) % size;
            return true;
        }

        //如果写一个数的指针的写到尾部大于固定存储到还有的长度的时候就返回false。
        public boolean enqueue(byte[] obj,int datalength) {
            if ((rear + 1) % size == front)
                return false;
            if(datalength >= size - length())
                return false;

            if(size - rear >= datalength){//从尾部可以直接连续写了

                System.arraycopy(obj,0,buffer,rear,datalength);
                rear = (rear + datalength) % size;
                return true;
            }

            int left = size - rear;
            System.arraycopy(obj,0,buffer,rear,left);
            rear = (rear + left) % size;
            System.arraycopy(obj,left,buffer,rear,datalength - left);
            rear = (rear + (datalength - left)) % size;
            return true;
        }

    //dequeue是从头中拿出数据
        public byte dequeue() {
            // On empty it returns -1, which has the same value as a stored 0xFF byte.
            if (length() == 0)
                return -1;
            byte item = buffer[front];
            front = (front + 1) % size;
            return item;
        }

        /**
         * rearleft is the count of bytes from front to the array end. For example, with size 10,
         * front 8 and len 5: 2 bytes come from indices 8 and 9, 3 from indices 0 to 2, and front
         * becomes 3.
         */
        public byte[] dequeue(int len) {
            int rearleft = size - front;
            byte[] returnarray = new byte[len];
            if (length() == 0)
                return null;
            if( rearleft >= len){
                System.arraycopy(buffer,front,returnarray,0,len);
                front = (front + len) % size;
                return returnarray;
            }
            System.arraycopy(buffer,front,returnarray,0,rearleft);
            System.arraycopy(buffer,0,returnarray,rearleft,len - rearleft);
            front = (front + len) % size;
            return returnarray;
        }
        /**
         * Moves front back by offset, wrapping past index 0, and returns the new length. For
         * example, with size 10, front 2 and offset 5, front becomes 7.
         */
        public int GotoBack(int offset) {
          if(front>=offset){
          front-=offset;
          }else{
              front=front+size-offset;
              Log.e("ArrayQueue_GotoBack","front is: " +front);
          }
            return (rear + size - front) % size;
        }
        public int length() {
            // Adding size before the modulo keeps the result non-negative after wrap. For example,
            // with size 10, rear 3 and front 8, the length is 5.
            return (rear + size - front) % size;
        }

        public void clear() {
            // Only the indices are reset; the old bytes stay in the buffer and are overwritten by
            // later writes.
            front = rear = 0;
            return;
        }
}
