package com.youdao.dict;

/**
 * One second-level entry: a word and its definition's offset in the decompressed data block,
 * compared to a String ignoring case with a null word first.
 */
public class IndexL2 implements Comparable<String>{
	private String word;
	public int offset;
	public void setWord(String word){
		this.word = word;
	}
	
	public String getWord(){
		return word==null?"":word;
	}
	public String toString(){
		return word+" : "+offset;
	}
	@Override
	public int compareTo(String o) {
		if(word == null) return -1;
		return word.compareToIgnoreCase(o);
	}
}
