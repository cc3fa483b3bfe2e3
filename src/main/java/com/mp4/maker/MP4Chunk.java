package com.mp4.maker;

/**
 * Builds a whole MP4 file in one byte buffer for a single video track, with the header first,
 * frame data, and the moov box last.
 */
public class MP4Chunk 
{
	/*
	 * FIELDS_H264
	 */
	private int _mdatSize = 0;
	/**
	 * Set by writeMdatTag and overwritten by writeTailer once all frame bytes are known.
	 */
	private int _mdatSizePos = 0; // position of the mdat size field

	private byte[] _chunkBuf = null;
	/**
	 * One entry per frame, indexed by _frmIndex; both arrays have _gopSize slots.
	 */
	private int[] _frameSize = null;
	private int[] _frameIndex = null;
	private int _frmIndex = 0;
	private int _bufIndex = 0;

	private byte[] SPS = null;
	private byte[] PPS = null;

	private byte[] DesInfo = null;

	//初始化变量
	private int iFps = 6;
	private int iWidth = 352;
	private int iHeight = 288;
	
	/**
	 * Frames per file; used as the duration, sample count and table length in moov.
	 */
	public int _gopSize = 0;
	
	public MP4Chunk(int framesize, int CHUNK_SIZE) 
	{
		this._gopSize = framesize;
		_frameSize = new int[framesize];
		_frameIndex = new int[framesize];
		// Every box and frame is written into this array with no bounds check, so CHUNK_SIZE must
		// hold the header, all frames and moov.
		_chunkBuf = new byte[CHUNK_SIZE];
		_bufIndex = 0;
	}

	public void initWriter(int FPS, int WIDTH, int HEIGHT) {
		this.iFps = FPS;
		this.iWidth = WIDTH;
		this.iHeight = HEIGHT;
		// The header is written from offset zero, so any previous content is discarded.
		resetChunk();
		writeHeader();		
	}

	public void setSPSandPPS(byte[] aSPS, byte[] aPPS) {
		SPS = aSPS;
		PPS = aPPS;
	}
	
	public void setDesInfo(byte[] desInfo){
		DesInfo = desInfo;
	}
	
	public void endWrite(int reset)
	{
		// The caller passes the offset where frame data ends; moov is written from there.
		_bufIndex = reset;
		writeTailer();
	}

	/**
	 * Frame bytes are expected already copied into _chunkBuf at getChunkSize(); this only records
	 * their length and offset.
	 */
	public short writeChunk(int type, int len)
	{
		// A full group restarts the buffer at offset zero and drops the header; initWriter writes
		// it again.
		if (_frmIndex >= _gopSize) {
			resetChunk();
		}
		switch (type) {
		// Only type 0 is recorded as a sample; other types add bytes to mdat without a table
		// entry.
		case 0:
			_frameSize[_frmIndex] = len;
			_frameIndex[_frmIndex] = _bufIndex;
			_frmIndex++;
			break;
		default:
			break;
		}
		_bufIndex = _bufIndex + len;
		_mdatSize = _mdatSize + len;

		return 0;
	}

	public byte[] getChunkBuf() {
		return _chunkBuf;
	}

	public int getChunkSize() {
		return _bufIndex;
	}

	public void resetChunk() {
		_mdatSize = 0;
		_bufIndex = 0;
		_frmIndex = 0;
	}

	protected void writeHeader() {
		
		// mp4 header
		writeFtypTag();
		writeFreeTag();
		writeMdatTag();
	}

	protected int writePacket() {
		return 0;
	}

	protected int writeTailer() {
		int curPos = _bufIndex;

		// update mdat size
		_bufIndex = _mdatSizePos;
		// The mdat size counts its 8-byte header; 1000 frame bytes give 1008.
		put_be32(_mdatSize + 8);

		_bufIndex = curPos;
		// Position is restored first so moov is appended after the frame data.
		return writeMoovTag();
	}

	/*
	 * ftyp tag
	 */
	protected int writeFtypTag() {
		int curPos = _bufIndex;
		// Placeholder size, patched by updateSize once the box is complete.
		put_be32(0) ;
		put_tag("ftyp");
		put_tag("isom");// brand
		// The ftyp box is 4+4+4+4+4 = 20 bytes.
		put_be32(0x200);// version
		put_tag("mp41");// compatible_brand
		return updateSize(curPos);
	}
	
	protected int writeFreeTag() {
		int fileSize = 8;
		put_be32(fileSize);
		put_tag("free"); 
		return fileSize;
	}

	protected void writeMdatTag() {
		_mdatSizePos = _bufIndex;
		// Mdat starts at 28, after the 20-byte ftyp and 8-byte free box.
		put_be32(0); // size, updated in writeTailer
		put_tag("mdat");
	}

	protected int writeMoovTag() {
		int curPos = _bufIndex;
		put_be32(0);// size
		put_tag("moov");
		writeMvhdTag();
		// Only the MPEG-4 path writes an iods box.
		if(!MP4Thread.isH264)
			writeIODS();
		writeTrakTag();
		return updateSize(curPos);
	}

	private void writeIODS() {
		// 4 + 4 + 4 + 4 + 1 + 4 + 3 = 24 bytes, matching the declared size.
		put_be32(24);
		put_tag("iods");
		put_be32(0);
		put_be32(0x10808080);
		put_byte(0x07);
		put_be32(0x004fffff);
		put_be24(0x0ff5ff);
	}

	protected int writeSmhdTag() {
		int fileSize = 16;
		put_be32(fileSize);
		put_tag("smhd");
		put_be32(0);// flags
		put_be32(0);// balance
		return fileSize;
	}

	protected int writeMvhdTag() {
		int curPos = _bufIndex;
		put_be32(0x006c);// size
		put_tag("mvhd");
		put_byte(0);// version
		put_be24(0);// flags
		put_be32(0);// creation_time
		put_be32(0);// modification_time
		// Timescale is the frame rate and every sample lasts one unit, so the duration equals the
		// frame count.
		put_be32(iFps);// timescale
		put_be32(_gopSize);// duration
		put_be32(0x00010000);// preferred_rate {1.0,16bit.16bit}
		put_be16(0x0100);// preferred_volume {1,8bit.8bit}
		put_be16(0);// reserved
		put_be32(0);// reserved
		put_be32(0);// reserved
		put_be32(0x00010000);// matrix[0]
		put_be32(0);// matrix[1]
		put_be32(0);// matrix[2]
		put_be32(0);// matrix[3]
		put_be32(0x00010000);// matrix[4]
		put_be32(0);// matrix[5]
		put_be32(0);// matrix[6]
		put_be32(0);// matrix[7]
		put_be32(0x40000000);// matrix[8]
		put_be32(0);// preview_time
		put_be32(0);// preview_duration
		put_be32(0);// poster_time
		put_be32(0);// selection_time
		put_be32(0);// selection_duration
		put_be32(0);// current_time
		put_be32(2);// next_track_id
		return updateSize(curPos);
	}

	protected int writeTrakTag() {
		int curPos = _bufIndex;
		put_be32(0);// size
		put_tag("trak");
		// video only, no audio
		writeTkhdTag();
		writeMdiaTag();
		writeUDta();
		return updateSize(curPos);
	}

	protected int writeTkhdTag() {
		put_be32(0x5c);// size
		put_tag("tkhd");
		put_byte(0);// version
		put_be24(0x0f);// flags
		put_be32(0);// creation_time
		put_be32(0);// modification_time
		put_be32(1);// track_id
		put_be32(0);// reserved
		put_be32(_gopSize);// duration	
		put_be32(0);// reserved
		put_be32(0);// reserved
		put_be32(0);// layer
		put_be16(0);// alternate_group
		put_be16(0);// volume {1,8.8}
		put_be32(0x00010000);// matrix[0]
		put_be32(0);// matrix[1]
		put_be32(0);// matrix[2]
		put_be32(0);// matrix[3]
		put_be32(0x00010000);// matrix[4]
		put_be32(0);// matrix[5]
		put_be32(0);// matrix[6]
		put_be32(0);// matrix[7]
		put_be32(0x40000000);// matrix[8]
		// Width and height are 16.16 fixed point; 352 becomes 352 << 16.
		put_be32(iWidth << 16);// width, 16.16 fixed point
		put_be32(iHeight << 16);// height, 16.16 fixed point
		return 0x5c;
	}

	protected int writeMdiaTag() {
		int curPos = _bufIndex;
		put_be32(0);// size
		put_tag("mdia");
		writeMdhdTag();
		writeHdlrTag();
		writeMinfTag();
		return updateSize(curPos);
	}

	protected int writeMdhdTag() {
		put_be32(0x20);// size
		put_tag("mdhd");
		put_byte(0);// version
		put_be24(0);// flags
		put_be32(0);// creation_time
		put_be32(0);// modification_time
		put_be32(iFps);// time_scale
		put_be32(_gopSize);// time duration
		put_be16(0);// language
		put_be16(0);// pre_defined
		return 0x20;
	}

	protected int writeHdlrTag() {
		int curPos = _bufIndex;
		put_be32(0);// size
		put_tag("hdlr");
		put_be32(0);// version, flags
		put_be32(0);// pre_defined
		put_tag("vide");// handler_type
		put_be32(0);// reserved
		put_be32(0);// reserved
		put_be32(0);// reserved
		put_tag("VideoHandler");// name
		put_byte(0);// name terminator
		return updateSize(curPos);
	}

	protected int writeMinfTag() {
		int curPos = _bufIndex;
		put_be32(0);// size
		put_tag("minf");
		writeVmhdTag();
		writeDinfTag();
		writeStblTag();
		return updateSize(curPos);
	}

	protected int writeVmhdTag() {
		put_be32(20);// size
		put_tag("vmhd");
		put_be32(1);// version[1] and flags[3]
		put_be32(0);// graphicsmode[2] 
		put_be32(0);// opcolor[2]
		return 20;
	}

	protected int writeDinfTag() {
		int curPos = _bufIndex;
		put_be32(0);// size
		put_tag("dinf");
		writeDrefTag();
		return updateSize(curPos);
	}

	protected int writeDrefTag() {
		put_be32(28);// size
		put_tag("dref");
		put_be32(0);// version and flags
		put_be32(1);// entry_count
		put_be32(12);// size
		put_tag("url ");// type
		put_be32(1);// version=0, flags=1
		return 28;
	}

	protected int writeStblTag() {
		int curPos = _bufIndex;
		put_be32(0);// size
		put_tag("stbl");
		writeStsdTag();
		writeSttsTag();
		writeStssTag();
		writeStscTag();
		writeStszTag();
		writeStcoTag();
		return updateSize(curPos);
	}

	protected int writeStsdTag() {
		int curPos = _bufIndex;
		put_be32(0);// size
		put_tag("stsd");
		put_be32(0);// version
		put_be32(1);// entry_count
		if(MP4Thread.isH264)
			writeVidoTag();
		else
			writeMPEG4VideoTag();
		return updateSize(curPos);
	}
	
	private int writeMPEG4VideoTag()
	{
		int curPos = _bufIndex;
		put_be32(0);// size
		put_tag("mp4v");// fcc
		put_be32(0);// reserved :0			
		put_be16(0);// reserved :0
		put_be16(1);// data_ref_index :0x01			
		put_be16(0);// reserved
		put_be16(0);// reserved
		put_be32(0);// reserved[3]	
		put_be32(0);// reserved
		put_be32(0);// reserved
		put_be16((short) iWidth);// width
		put_be16((short) iHeight);// height	
		put_be32(0x00480000);// horizontal resolution
		put_be32(0x00480000);// vertical resolution
		put_be32(0);// data_size
		put_be16(1);// frame_count: F_count
		byte[] compressor_name=new byte[32];
		put_byte(0);// STR name_len
		// 31 zero bytes follow the length byte, filling the 32-byte compressor name field.
		System.arraycopy(compressor_name, 0, this._chunkBuf, _bufIndex, compressor_name.length-1);
		_bufIndex += compressor_name.length-1;
		put_be16(24);//depth
		put_be16(-1);// color_tbl_id
		writeEsdsTag();
		return updateSize(curPos);
	}
	
	/*
	 * esds tag
	 */
	
	private int writeEsdsTag(){
		
		int curPos = _bufIndex;
		put_be32(0);// size
		put_tag("esds");
		put_be32(0);// version
		put_byte(0x03);
		put_be24(0x808080);
		// Descriptor lengths count the nested descriptors; DesInfo must be at most 95 bytes, as
		// the last length byte holds 7 bits.
		put_byte(DesInfo.length+32);
		put_be24(0);
		put_byte(0x04);
		put_be24(0x808080);
		put_byte(DesInfo.length+18);
		put_byte(0x20);
		put_byte(0x11);
		put_be24(0);
		put_be32(0);
		put_be32(0);
		put_byte(0x05);
		put_be24(0x808080);
		put_byte(DesInfo.length);
		System.arraycopy(DesInfo, 0, this._chunkBuf, _bufIndex, DesInfo.length);
		_bufIndex += DesInfo.length;
		
		put_be32(0x06808080);
		put_be16(0x0102);
		
		return updateSize(curPos);
	}

	/*
	 * vido tag
	 */
	
	protected int writeVidoTag() {
		int curPos = _bufIndex;
		put_be32(0);// size
		put_tag("avc1");// fcc
		put_be32(0);// reserved :0			
		put_be16(0);// reserved :0
		put_be16(1);// data_ref_index :0x01			
		put_be16(0);// reserved
		put_be16(0);// reserved
		put_be32(0);// reserved[3]	
		put_be32(0);// reserved
		put_be32(0);// reserved
		put_be16((short) iWidth);// width
		put_be16((short) iHeight);// height	
		put_be32(0x00480000);// horizontal resolution
		put_be32(0x00480000);// vertical resolution
		put_be32(0);// data_size
		put_be16(1);// frame_count: F_count
		byte[] compressor_name=new byte[32];
		put_byte(0);// STR name_len
		System.arraycopy(compressor_name, 0, this._chunkBuf, _bufIndex, compressor_name.length-1);
		_bufIndex += compressor_name.length-1;
		put_be16(24);//depth
		put_be16(-1);// color_tbl_id
		writeAvccTag();
		return updateSize(curPos);
	}

	/*
	 * avcC tag
	 */
	protected int writeAvccTag() {
		int curPos = _bufIndex;
		put_be32(0);// size
		put_tag("avcC");
		put_byte(1);// version
		put_byte(0x42);// profile
		put_byte(0xe0);// profile_compat
		put_byte(0x14);// level

		// 0xff declares four-byte NAL length prefixes, so frame data must use four-byte lengths.
		put_byte(0xff);//  6 bits reserved (111111) + 2 bits nal size length - 1 (11)
		put_byte(0xe1);//  3 bits reserved (111) + 5 bits number of sps (00001)
		
		// SPS and PPS must be set before endWrite; a null SPS or PPS throws here.
		put_be16((short) SPS.length);// sps nal size
		System.arraycopy(SPS, 0, this._chunkBuf, _bufIndex, SPS.length);
		_bufIndex += SPS.length;
		
		put_byte(1);// pps number
		put_be16((short) PPS.length);// pps nal size
		System.arraycopy(PPS, 0, this._chunkBuf, _bufIndex, PPS.length);
		_bufIndex += PPS.length;
		
		return updateSize(curPos);
	}

	protected int writeSttsTag() {
		int curPos = _bufIndex;
		put_be32(0);// size
		put_tag("stts");
		put_be32(0);// version
		put_be32(1);// entry_count
		put_be32(_gopSize);// sample_count
		// One entry covers all _gopSize samples, each one timescale unit long.
		put_be32(1);// sample_duration
		return updateSize(curPos);
	}

	protected int writeStssTag() {
		int curPos = _bufIndex;
		put_be32(0);// size
		put_tag("stss");
		put_be32(0);// version
		put_be32(1);// entry_count
		// Only the first sample is marked as a sync frame.
		put_be32(1);// sample 1
		return updateSize(curPos);
	}

	protected int writeStscTag() {
		int curPos = _bufIndex;
		put_be32(0);// size
		put_tag("stsc");
		put_be32(0);// version
		put_be32(1);// entry_count
		put_be32(1);// first_chunk
		// Each frame is its own chunk, so stco lists one offset per frame.
		put_be32(1);// samples_per_chunk
		put_be32(1);// sample_description_index
		return updateSize(curPos);
	}

	protected int writeStszTag() {
		int curPos = _bufIndex;
		put_be32(0);// size
		put_tag("stsz");
		put_be32(0);// version
		put_be32(0);// sample_size
		put_be32(_gopSize);// sample_count
		// Writes all _gopSize slots, so a group ended early lists stale or zero sizes.
		for (int i = 0; i < _gopSize; i++) {
			put_be32(_frameSize[i]);
		}
		return updateSize(curPos);
	}

	protected int writeStcoTag() {
		int curPos = _bufIndex;
		put_be32(0);// size
		put_tag("stco");
		put_be32(0);// flags
		put_be32(_gopSize);// chunk count
		int size = 36;
		for (int i = 0; i < _gopSize; i++) {
			// Offsets are buffer positions, which equal file offsets because the file starts at
			// offset zero.
			put_be32(_frameIndex[i]);
		}
		return updateSize(curPos);
	}

	protected int writeUDta() {
		int curPos = _bufIndex;
		put_be32(0);// size
		put_tag("udta");
		put_be32(12);// size
		put_tag("name");
		put_be32(0);// flag
		return updateSize(curPos);
	}

	/**
	 * Patches the four-byte size at pos with the bytes written since, then restores the write
	 * position.
	 */
	protected int updateSize(int pos) {
		int size = _bufIndex - pos;
		int curPos = _bufIndex;
		_bufIndex = pos;

		put_be32(size);

		_bufIndex = curPos;
		return size;
	}

	protected void put_byte(int b) {
		_chunkBuf[_bufIndex++] = (byte) b;
	}

	protected void put_Array(byte[] b) {
		for (int i = 0; i < b.length; i++) {
			put_byte(b[i]);
		}
	}

	protected void put_tag(String string) {
		if (string == null)
			return;
		// Uses the platform default charset; box names are ASCII, so each character yields one
		// byte.
		byte[] byteTag = string.getBytes();
		for (int i = 0; i < byteTag.length; i++) {
			put_byte(byteTag[i]);
		}
	}

	protected void put_le16(int val) {
		put_byte(val);
		put_byte(val >> 8);
	}

	protected void put_be16(int val) {
		put_byte((val >> 8));
		put_byte(val);
	}

	protected void put_le24(int val) {
		put_le16(val & 0xffff);
		put_byte(val >> 16);
	}

	protected void put_be24(int val) {
		put_be16(val >> 8);
		put_byte(val);
	}

	protected void put_le32(int val) {
		put_byte(val);
		put_byte(val >> 8);
		put_byte(val >> 16);
		put_byte(val >> 24);
	}

	protected int put_be32(int val) {
		put_byte(val >> 24);
		put_byte(val >> 16);
		put_byte(val >> 8);
		put_byte(val);
		return 4;
	}

}
