package com.youdao.dict;

/**
 * One first-level index entry: a key word, the position, length and entry count of its
 * second-level block, and its data block's position and length, compared to a String ignoring
 * case.
 */
public class IndexL1 implements Comparable<String>{
	private String word;
	public int idxOffset;
	public int idxNum;
	public int idxLength;
	public int dataOffset;
	public int dataLength;
	
	public void setWord(String word){
		this.word = word;
	}
	
	public String getWord(){
		return word==null?"":word;
	}
	
	@Override
	public int compareTo(String o) {
		if(word == null) return -1;
		return word.compareToIgnoreCase(o);
	}
}
