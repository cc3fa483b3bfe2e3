/*
 * Holds frames in a LinkedList together with a read cursor, curPos, so playback can move forward
 * while earlier frames stay available for jumping back. enQueue appends each frame and, once about
 * 3 seconds have accumulated, recomputes a bit-rate figure. The readers return the frame at the
 * cursor and advance it; the video reader also drops frames older than an I-frame that lies well
 * behind. The seek methods move the cursor by I-frame kind or by distance in PTS. Only setcurPos
 * takes a lock; every other method runs without one of its own.
 */
package com.Player.Source;

import android.util.Log;

import java.util.LinkedList;

public class PacketQueue 
{
	public LinkedList<TSourceFrame >  myList;	
	/**
	 * Computed as DownSize*8/3072; for example, 384000 bytes in a window gives 3072000/3072 =
	 * 1000. The multiplication is done in int before the long cast.
	 */
	private   int FrameBitRate=0;
	private   int DownSize = 0;
	private   long DownTime=0;
	private   long LastDownTime=0;
	
	public int getcurPos() {
		return curPos;
	}

	/**
	 * Negative values are clamped to 0, so removing the head while the cursor is at 0 leaves the
	 * cursor at 0 rather than -1.
	 */
	public synchronized void setcurPos(int tempcurPos) {
		this.curPos = tempcurPos;
		if (curPos<0)
			curPos=0;
	}

	private int curPos = 0;
	public   boolean Isinplayback=false;
	public   void SetIsinplayback(boolean tempIsinplayback)
	{
		Isinplayback=tempIsinplayback;
	}
	
	// 构造函数  
	public PacketQueue() 
	{  
		setcurPos(0);
		myList = new LinkedList<TSourceFrame>();   
	}  
  
   // 数据进队列  
	  public  void enQueue(TSourceFrame item) 
	  {
		// A LastDownTime of 0 marks the start of a new window, so the first frame of each window
		// adds 0 ms.
		if (LastDownTime==0)
		{
			DownSize=0;
			LastDownTime=System.currentTimeMillis();
			
		}
		DownSize+=item.iLen;
		DownTime=DownTime+System.currentTimeMillis()-LastDownTime;
		LastDownTime=System.currentTimeMillis();
		
		
		// When the window exceeds 3000 ms, the rate is computed and all counters are reset, so the
		// next enqueue opens a new window.
		if (DownTime>3000)
			{
				FrameBitRate=(int)((long)(DownSize*8)/(long)3072);
		
				LastDownTime=0;
				DownTime=0;
				DownSize=0;
				Log.w("FrameBitRate", "FrameBitRate is:"+ FrameBitRate);
			}
			
		myList.add(item);  
	   }
	  
	  /**
	   * Moves the cursor to the first I-frame (Framekind 1) from the head and returns its PTS. If
	   * there is none, the cursor stays put and the last frame's PTS is returned; -1 is returned
	   * only for an empty list.
	   */
	  public int gotoPlaybackIFrame() 
	  {
			TSourceFrame item=null;
			
			for (int i=0; i<(allsize());i++)
			{
				item=myList.get(i);
				
				if (item.Framekind==1)
				{
					setcurPos(i);
					break;	
				}
			}
			
			if (item!=null)
				return item.iPTS;
			else
			    return -1;
	   }
	  
	  /**
	   * Scans from the tail for an I-frame whose PTS differs from the cursor frame's by more than
	   * 10000 and less than 40000. With the cursor at PTS 50000, an I-frame at 70000 (20000 away)
	   * qualifies. With no match, the head frame's PTS is returned.
	   */
	  public int gotoPlayfrontIFrame() 
	  {
			TSourceFrame item=null;
			TSourceFrame curitem=null;
			for (int i=allsize()-1;i>-1;i--)
			{
				item=myList.get(i);
				curitem=myList.get(curPos);
				
				if (item.Framekind==1
						&&Math.abs(item.iPTS-curitem.iPTS)>10000
						&&Math.abs(item.iPTS-curitem.iPTS)<40000)
				{
					setcurPos(i);
					break;	
				}
			}
			
			if (item!=null)
				return item.iPTS;
			else
			    return -1;
	   }
	  /**
	   * Picks the first frame within 1500 PTS of iPTS, scanning from the head; the scan stops
	   * before the last element. A single-frame list returns 0.
	   */
	  public int gotoPlaybackAudio(int iPTS) 
	  {
			TSourceFrame item=null;
			for (int i=0; i<(allsize()-1);i++)
			{
				item=myList.get(i);
				if (Math.abs(item.iPTS-iPTS)<1500)
				{
					setcurPos(i);
					break;	
				}
			}
			if (item!=null)
				return item.iPTS;
			else
			    return 0;
	   }
	  
	  /**
	   * Does the same from the tail, and this scan includes the last element.
	   */
	  public int gotoPlayfrontAudio(int iPTS) 
	  {
			TSourceFrame item=null;
			for (int i=allsize()-1;i>-1;i--)
			{
				item=myList.get(i);
				if (Math.abs(item.iPTS-iPTS)<1500)
				{
					setcurPos(i);
					break;	
				}
			}
			if (item!=null)
				return item.iPTS;
			else
			    return 0;
	   }

		/**
		 * Returns the frame at the cursor and advances it, but never hands out the last element.
		 * With 3 frames and curPos 2 it returns null, so the newest frame waits until another one
		 * arrives.
		 */
		public   TSourceFrame getAudiocurrent() 
		{
			TSourceFrame item=null;
			TSourceFrame itemfirst=null;
	 
		      if(myList.isEmpty())  
		    	  return null;  
		      if (curPos<(allsize()-1))
		      {
		    	  item=myList.get(curPos);
		    	  setcurPos(curPos+1);
		      }
	
		     itemfirst=myList.getFirst();
			return item;
		}

		public   TSourceFrame getVideocurrent() 
		{
			TSourceFrame item=null;
			TSourceFrame itemIframe=null;
			int i=0;
			int IframeIndex=0;
			
			if(myList.isEmpty())  
		      return null;  
		      
		      if (curPos<(allsize()-1))
		      {
		    	  item=myList.get(curPos);
		    	  setcurPos(curPos+1);
		      }
	
		      IframeIndex =-1;
		      
		      
		      if (item!=null)
		      {
		    	 
		    	  // Looks back from the new cursor for an I-frame at least 10000 (playback) or
		    	  // 28000 (live) PTS away from the returned frame. Take a returned PTS of 40000
		    	  // with I-frames at index 10 (PTS 5000) and index 50 (PTS 20000). Playback keeps
		    	  // from index 50 and drops 50 frames. Live skips 20000 because it is under 28000,
		    	  // keeps from index 10 and drops 10.
		    	  if (Isinplayback)
		    	  {
		    		  for (i=curPos;i>-1;i--)
			    	  {
			    		  itemIframe=myList.get(i);
			    		  
			    		  if (itemIframe.Framekind==1
			    				  &&Math.abs(item.iPTS-itemIframe.iPTS)>=10000)
			    		  {
			    			  IframeIndex=i;
			    			  break;
			    		  }
			    	  }
		    	  }else
		    	  {
		    		  for (i=curPos;i>-1;i--)
			    	  {
			    		  itemIframe=myList.get(i);
			    		  if (itemIframe.Framekind==1
			    				  &&Math.abs(item.iPTS-itemIframe.iPTS)>=28000)
			    		  {
			    			  IframeIndex=i;
			    			  break;
			    		  }
			    	  }
		    	  }
		    	  
		      }
		      // An index of 0 would drop nothing, and -1 means no I-frame qualified.
		      if (IframeIndex>0)
		    	  removetoindex(IframeIndex);
		      
			return item;
		}
		
		/**
		 * True when the cursor frame's PTS is more than 25000 away from the head frame's, meaning
		 * that much history lies behind the cursor.
		 */
		public boolean IsHavePreview30s() 
		{
			TSourceFrame item=null;

			TSourceFrame itemfirst=null;
	 
		      if(myList.isEmpty())  
		    	  return false;  
		      if (curPos<(allsize()-1))
		      {
		    	  item=myList.get(curPos);
		      }
	
		     itemfirst=myList.getFirst();
		     
		     if (item!=null&&itemfirst!=null)
		     {
		    	 Log.w("IsHavePreview30s", "IsHavePreview30s is:"+ Math.abs(item.iPTS-itemfirst.iPTS));
		    	 if (Math.abs(item.iPTS-itemfirst.iPTS)>25000)
		    		 return true;
		    	  
		     }
		     
			return false;
		}
		
		/**
		 * Removes the head and moves the cursor back by one, so the cursor still points at the
		 * same frame.
		 */
		public   void remove()  
		{
			myList.remove();
			setcurPos(curPos-1);
		}
		
		public   void removetoindex(int index)  
		{
			Log.w("removetoindex", "removetoindex is:"+ index);
			for (int i=0;i<index;i++)
			{
				myList.remove();
				setcurPos(curPos-1);
			}
		}
		
		/**
		 * Counts the unread frames from the cursor to the end; allsize counts every stored frame.
		 */
		public   int size()  
		{
			return myList.size()-curPos;
		}
		
		public   int allsize()  
		{
			return myList.size();
		}
		
		public   void clear()  
		{
			setcurPos(0);
			myList.clear();
		}
		
		  
		public   boolean isEmpty()  
		{
			return myList.isEmpty();  
		}
	public   int GetFrameBitRate()
	{
		return FrameBitRate;
	};
}
