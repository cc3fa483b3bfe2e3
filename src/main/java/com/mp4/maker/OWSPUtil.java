/*
 * Byte-order helpers for reading and writing integers, plus scanners that find NAL unit start
 * codes (00 00 00 01, or 00 00 01 after any byte) in a buffer. The byte order follows what each
 * method builds, not its name: BigEdition, decodeShort, decodeInt and ByteArrayToint put the least
 * significant byte first, and LittleEdition puts the most significant byte first. MP4make writes
 * every header field and timestamp with BigEdition.
 */
package com.mp4.maker;

public class OWSPUtil {
	
	
	/**
	 * Reads b[0..3] with b[0] as the least significant byte, so {0x01, 0x02, 0, 0} gives 0x0201 =
	 * 513. It needs at least four bytes.
	 */
	static public int ByteArrayToint(byte[] b){ 
		int mask=0xff; 
		int temp=0; 
		int res=0; 
		for(int i=3;i>=0;i--){ 
		res<<=8; 
		temp=b[i]&mask; 
		res|=temp; 
		} 
		return res; 
		} 
	
	
    /**
	 * 解码
	 */
	public static short decodeShort(byte[] acPack, int iInc, int length) {
	    // Sums length bytes from iInc, each shifted 8 bits more than the previous, so the first
	    // byte is least significant. The result is cut to 16 bits, so with a length above 2 the
	    // higher bytes are lost.
	    int j;
	    int temp;
	    int m = 0;
	    short s = 0;
	    for (j = iInc; j < length+iInc; j++) {
	      temp = acPack[j] & 0xff;
	      temp <<= (m * 8);
	      m++;
	      s = (short) (temp + s);
	    }
	    return s;
	}
	/**
	 * 解码
	 * @param acPack byte[]
	 * @param iInc int
	 * @param length int
	 * @return int
	 */
	public static int decodeInt(byte[] acPack, int iInc, int length) {
	  // Same least-significant-first reading into an int, so {0x10, 0x27} with length 2 gives
	  // 0x2710 = 10000. Adding instead of OR gives the same result for lengths up to 4, since each
	  // byte lands in its own 8 bits.
	  int s = 0;
	  int j;
	  int temp;
	  int m = 0;
	  for (j = iInc; j < length+iInc; j++) {
	    temp = acPack[j] & 0xff;
	    temp <<= (m * 8);
	    m++;
	    s = temp + s;
	  }
	  return s;
	}
	
	    /**
	     * Copies length bytes starting at iInc into a new array; a range past the end of acPack
	     * throws ArrayIndexOutOfBoundsException.
	     */
	    public static byte[] decodeArray(byte[] acPack, int iInc, int length){
	        byte[] array = new byte[length];
	        int j=0, k=0;
	        for(j=iInc, k=0; j< iInc + length; j++, k++){
	            array[k] = acPack[j];
	        }
	        return array;
	    }

	/**
	 * Splits a short into 2 bytes, low byte first.
	 */
	public static byte[] BigEdition(short value) {
	    byte[] trans = new byte[2];
	    trans[0] = (byte) (value & 0x00FF);
	    trans[1] = (byte) ((value & 0xFF00) >> 8);
	    return trans;
	  }

	 /**
	  * Splits an int into 4 bytes, low byte first, so 0x12345678 becomes 78 56 34 12. The shift of
	  * the top byte sign-extends, but the byte cast keeps only the low 8 bits.
	  */
	 public static byte[] BigEdition(int value) {
	    byte[] trans = new byte[4];
	    trans[0] = (byte) (value & 0x000000FF);
	    trans[1] = (byte) ((value & 0x0000FF00) >> 8);
	    trans[2] = (byte) ((value & 0x00FF0000) >> 16);
	    trans[3] = (byte) ((value & 0xFF000000) >> 24);
	    return trans;
	  }
	/**
	 * 
	 * @param value int值
	 */
    public static byte[] LittleEdition(int value) {
        // Opposite order to BigEdition: 0x12345678 becomes 12 34 56 78.
        byte[] abyte0 = new byte[4];
        abyte0[3] = (byte) (value & 0x000000FF);
        abyte0[2] = (byte) ((value & 0x0000FF00) >> 8);
        abyte0[1] = (byte) ((value & 0x00FF0000) >> 16);
        abyte0[0] = (byte) ((value & 0xFF000000) >> 24);
        return abyte0;
    }
    /**
     * 获取第一位NALU的长度
     * @param aPack byte[]
     * @param aInc int
     * @return int
     */
	public static int getNalLen(byte[] aPack, int aInc){
	    // Scans from aInc for the next start code and returns its distance from aInc. For a 00 00
	    // 01 match, the returned position is the byte just before it. A start code right at aInc
	    // gives 0, so callers pass the offset after the current start code; for example, aInc 4
	    // with the next 00 00 00 01 at 20 gives 16.
	    int len = 0;
	    int nInc = aInc;
	    byte abyte0 = 0;
	    byte abyte1 = 0;
	    byte abyte2 = 0;
	    byte abyte3 = 0;
	    while((nInc + 4) <= aPack.length){
	        abyte0 = aPack[nInc];
	        abyte1 = aPack[nInc + 1];
	        abyte2 = aPack[nInc + 2];
	        abyte3 = aPack[nInc + 3];
	        //获取第一位NALU的长度
	        if(abyte0 == (byte) 0x00 && abyte1 == (byte) 0x00 && abyte2 == (byte) 0x00 && abyte3 == (byte) 0x01){
	            len = nInc - aInc;
	            return len;
	        }else if(abyte1 == (byte) 0x00 && abyte2 == (byte) 0x00 && abyte3 == (byte) 0x01){
	            len = nInc - aInc;
	            return len;
	        }
	        nInc++;
	    }
	    // Reached only when no start code was found, so len is still 0 and the rest of the buffer
	    // is taken as one unit.
	    if(len == 0){
	        len = aPack.length - aInc;
	    }
	    return len;
	}
	
	/**
	 * Returns the offset of the first start code whose NAL type (low five bits of the byte after
	 * it) is not 9, or aPack.length if there is none. The loop stops one byte earlier than
	 * getNalLen's, so aPack[nInc + 4] is always in range.
	 */
	public static int getFirstNalu(byte[] aPack) {
	    int len = 0;
	    int nInc = 0;
	    byte abyte0 = 0;
	    byte abyte1 = 0;
	    byte abyte2 = 0;
	    byte abyte3 = 0;
	    boolean isFind=false;
	    while((nInc + 4) < aPack.length){
	        abyte0 = aPack[nInc];
	        abyte1 = aPack[nInc + 1];
	        abyte2 = aPack[nInc + 2];
	        abyte3 = aPack[nInc + 3];
	        //获取第一位NALU的长度
	        if(abyte0 == (byte) 0x00 && abyte1 == (byte) 0x00 && abyte2 == (byte) 0x00 && abyte3 == (byte) 0x01){
	        	//判断NALU类型是否为9
	        	int flag=aPack[nInc+4]&0x1f;
	        	// A type 9 unit is passed over by moving on one byte, and the search continues
	        	// after it.
	        	if(flag==9)//跳过类型9
	        	{
	        		nInc++;
	        		continue;
	        	}
	            len = nInc;
	            isFind=true;
	            break;
	        }else if(abyte1 == (byte) 0x00 && abyte2 == (byte) 0x00 && abyte3 == (byte) 0x01){
	            
	        	//判断NALU类型是否为9
	        	int flag=aPack[nInc+4]&0x1f;
	        	if(flag==9)//跳过类型9
	        	{
	        		nInc++;
	        		continue;
	        	}
	        	
	        	len = nInc;
	        	isFind=true;
	            break;
	        }
	        nInc++;
	    }
	    
	    // isFind separates a start code at offset 0, which returns 0, from no start code at all,
	    // which returns the whole length.
	    if(len == 0&&isFind==false){
	        len = aPack.length;
	    }
	    return len;
	}
}
