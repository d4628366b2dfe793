/*
 * Opens a dictionary file, reads its header and first-level index once in the constructor, then
 * answers word lookups and prefix suggestions by reading second-level index blocks and data blocks
 * from the file on demand. A query finds the first-level entry whose word sorts at or before the
 * key. It then loads that entry's second-level table into the shared DictIndexL2Cache, keyed by
 * header id and entry index, and decompresses the entry's data block to read one definition. Each
 * block read opens and closes its own RandomAccessFile.
 */
package com.youdao.dict;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;
import java.util.List;

public class DictParser{
	private String fileName=null;
	private DictHeader header=null;
	/**
	 * Sorted by word ignoring case. It stays null if the constructor fails; findWordIndex treats a
	 * null array as not found, so every query then returns null or an empty list.
	 */
	private IndexL1[] indexL1Table;
	public DictParser(File file){
		this(file.getAbsolutePath());
	}
	public DictParser(String absoluteFilePath){
		fileName=absoluteFilePath;
		DataInputStream in=null;
		try{
			in=new DataInputStream(new FileInputStream(fileName));
			long s=System.currentTimeMillis();
			header = DictFileReader.readHeader(in);
			System.out.println("读取header 耗时："+(System.currentTimeMillis()-s)+"ms");
			// The first-level index size comes from the header's extra tagged text; a missing or
			// empty value leaves it at zero.
			String size = Utils.readStringValue(header.more, DictHeader.MORE_SEPARATOR, DictHeader.MORE_INDEX1_SIZE);
			int index1Size = 0;
			if(!(size == null || size.isEmpty())){
				index1Size = Integer.parseInt(size);
			}
			// A size larger than the whole file is rejected before a buffer of that size is
			// allocated.
			if(index1Size > new File(fileName).length()){
				throw new NumberFormatException("index1 size out of range: " + size);
			}
			s=System.currentTimeMillis();
			// A positive size reads that many bytes into memory and parses them there, while zero
			// parses straight from the stream; both continue from where readHeader left the
			// stream.
			if(index1Size>0){
				indexL1Table = DictRamReader.readIndexL1Table(in, index1Size);
				System.out.println("读取index1 方式：Ram, 耗时："+(System.currentTimeMillis()-s)+"ms");
			}else{
				indexL1Table = DictFileReader.readIndexL1Table(in);
				System.out.println("读取index1 方式：File, 耗时："+(System.currentTimeMillis()-s)+"ms");
			}
		} catch (FileNotFoundException |NumberFormatException e) {
			// Errors are only printed, leaving header or indexL1Table null.
			e.printStackTrace();
		} finally{
			closeInputStream(in);
		}
	}
	private void closeInputStream(DataInputStream in){
		if(in!=null){
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	private RandomAccessFile openFile(){
		RandomAccessFile file=null;
		try {
			File f=new File(fileName);
			file=new RandomAccessFile(f, "r");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return file;
	}
	/**
	 * Rejects negative values and blocks ending past the file, e.g. offset 90 with length 20 fails
	 * on a 100-byte file.
	 */
	private static void checkRange(RandomAccessFile file, long offset, long length) throws IOException {
		if (offset < 0 || length < 0 || offset + length > file.length())
			throw new IOException("Block out of range: offset=" + offset + ", length=" + length);
	}
	private void closeFile(RandomAccessFile file){
		if(file!=null){
			try {
				file.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	//////////    给外部使用的方法    ////////////////////
	public String queryDefinition(String word) {
		return queryDefinition(word, true);
	}
	
	/**
	 * Returns null for an empty word or one sorting before the first index entry; ingoreCase is
	 * passed on to the cache lookup that picks the entry inside the block.
	 */
	public String queryDefinition(String word, boolean ingoreCase) {
		if (Utils.isEmpty(word))
			return null;
		int index1 = Utils.findWordIndex(indexL1Table, word);
		if (index1 < 0)
			return null;
		
		return getDefinitionFromIndex2(word, index1, ingoreCase);
	}
	private String getDefinitionFromIndex2(String word, int index1, boolean ingoreCase) {
		parseIndexL2Table(index1);
		int dataOffset = DictIndexL2Cache.getInstance().getDataOffset(header.id, index1, word, ingoreCase);
		// -1 means the block holds no matching word; any other value is the definition's position
		// inside the decompressed data block.
		if (dataOffset == -1)
			return null;
		DataBlock dataBlock = parseDataBlock(index1, dataOffset);
		if (dataBlock == null || Utils.isEmpty(dataBlock.definition))
			return null;
		else
			return dataBlock.definition;
	}
	/**
	 * Reads the whole data block of entry index1, XOR-decodes it when the header reports
	 * encryption, decompresses it and reads the definition at offsetInBlock. Returns null only
	 * when the file cannot be opened; an I/O error yields the new empty DataBlock instead.
	 */
	private DataBlock parseDataBlock(int index1, int offsetInBlock){
		RandomAccessFile file=openFile();
		if(file==null){
			return null;
		}
		int dataOffset = indexL1Table[index1].dataOffset;
		int dataLength = indexL1Table[index1].dataLength;
		byte[] buffer;
		DataBlock dataBlock = new DataBlock();
		try {
			// Checked before allocation so a corrupt length cannot request more memory than the
			// file holds.
			checkRange(file, dataOffset, dataLength);
			buffer = new byte[dataLength];
			file.seek(dataOffset);
			file.read(buffer, 0, dataLength);
			
			if (header.isEncrypted())
				Utils.decode(buffer, dataLength);
			
			byte[] temp = Utils.decompress(buffer);
			dataBlock = DictFileReader.readDefinition(temp, offsetInBlock);
		} catch (IOException e) {
			e.printStackTrace();
		}
		closeFile(file);
		return dataBlock;
	}
	/**
	 * Does nothing if the cache already holds this table. A failure caches an empty table, so the
	 * block is not read again by later queries.
	 */
	public void parseIndexL2Table(int index1){
		if(DictIndexL2Cache.getInstance().contains(header.id, index1))
			return;
		RandomAccessFile file=openFile();
		if(file==null){
			return;
		}
		IndexL1 indexL1 = indexL1Table[index1];
		int idxOffset=indexL1.idxOffset;
		int idxLength=indexL1.idxLength;
		int idxNum=indexL1.idxNum;
		IndexL2[] indexL2Table = null;
		try{
			checkRange(file, idxOffset, idxLength);
			byte[] buffer = new byte[idxLength];
			file.seek(idxOffset);
			file.read(buffer, 0, idxLength);
			if(header.isEncrypted()){
				Utils.decode(buffer, idxLength);
			}
			buffer=Utils.decompress(buffer);
			// Bounding the count by the decompressed size keeps a corrupt count from allocating a
			// huge array.
			if(idxNum < 0 || idxNum > buffer.length){
				throw new IOException("Index count out of range: " + idxNum);
			}
			indexL2Table = new IndexL2[idxNum];
			// The same one-element array is passed to every readIndexL2 call as the read position
			// in buffer.
			int[] offset=new int[]{0};
			for(int i=0;i<idxNum;i++){
				indexL2Table[i]=DictFileReader.readIndexL2(buffer,offset);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		if(indexL2Table == null){
			indexL2Table = new IndexL2[0];
		}
		DictIndexL2Cache.getInstance().add(header.id, index1, indexL2Table);
		closeFile(file);
	}
	/**
	 * Starts at the first-level entry at or before word and walks to later entries, asking each
	 * for only the unfilled quota, until one reports finished or the index ends. With maxSuggests
	 * 10, if the first block yields 4 matches that run to its end, the next block is asked for 6.
	 * A word sorting before every entry returns an empty list.
	 */
	public List<String> querySuggest(String word, int maxSuggests) {
		List<String> suggests = new LinkedList<String>();
		int index1 = Utils.findWordIndex(indexL1Table, word);
		if (index1 < 0)
			return suggests;
		boolean finished[] = new boolean[1];
		while (finished[0] == false && index1 < indexL1Table.length) {
			List<String> subSuggests = querySuggestFromIndexL2(word, index1,
					maxSuggests - suggests.size(), finished);
			suggests.addAll(subSuggests);
			++index1;
		}
		return suggests;
	}

	/**
	 * Collects entries starting with word, ignoring case. An offset of 0 adds the bare word;
	 * otherwise the word, a tab and its definition are added, and entries with an empty definition
	 * are skipped. A null entry anywhere returns an empty list.
	 */
	private List<String> querySuggestFromIndexL2(String word, int index1,
			int maxSuggests, boolean[] finished) {
		List<String> suggests = new LinkedList<String>();
		parseIndexL2Table(index1);
		IndexL2[] indexL2Table = DictIndexL2Cache.getInstance()
				.getIndexL2Table(header.id, index1);
		if (indexL2Table == null)
			return suggests;
		for (IndexL2 tIndexL2 : indexL2Table)
			if (tIndexL2 == null) {
				return suggests;
			}
		// When word itself is absent this lands on the first entry sorting after it, which is
		// where prefix matches begin.
		int index2 = Utils.findWordFirstMatchIndex(indexL2Table, word);
		if (index2 < 0)
			index2 = 0;
		while (index2 < indexL2Table.length
				&& suggests.size() < maxSuggests
				&& indexL2Table[index2].getWord().regionMatches(true, 0, word,
						0, word.length())) {
			if(indexL2Table[index2].offset == 0){
				suggests.add(indexL2Table[index2].getWord());
			}else{
				DataBlock dataBlock = parseDataBlock(index1, indexL2Table[index2].offset);
				if(dataBlock != null && !Utils.isEmpty(dataBlock.definition))
					suggests.add(indexL2Table[index2].getWord() + "\t" + dataBlock.definition);
			}
			++index2;
		}
		// Stopping before the table end means a non-matching entry was reached, and since entries
		// are sorted no later block can match; a full quota also ends the search.
		if (index2 < indexL2Table.length || suggests.size() >= maxSuggests)
			finished[0] = true;
		return suggests;
	}
}
