/*
 * Keeps one DictParser per regular file in a folder, keyed by the file's name without its
 * directory, and routes definition and suggestion queries to the named dictionary's parser.
 * getInstance creates the single instance on first call; init must run before query or
 * querySuggest, because it creates the map they read.
 */
package com.youdao.dict;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DictParserManager {
	public static DictParserManager instance;
	private Map<String, DictParser> map;
	private String path;
	private DictParserManager(){
		
	}
	
	public static DictParserManager getInstance(){
		if(instance == null)
			instance = new DictParserManager();
		return instance;
	}
	
	/**
	 * Each call replaces the map. Folder errors are only printed, so a missing or empty folder
	 * leaves the map empty.
	 */
	public void init(String path){
		map = new HashMap<String, DictParser>();
		this.path = path;
		
		try {
			loadAllDictParser(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private boolean loadAllDictParser(String path) throws Exception {
		File pathFile = new File(path);
		if(!pathFile.exists()){
			throw new Exception("Dict Folder not exists.");
		}
		File[] files = pathFile.listFiles();
		if(files == null || files.length == 0){
			throw new Exception("No dict files found in this folder.");
		}
		// Subdirectories are skipped; a file whose parser fails to load still gets a map entry.
		for (File file : files) {
			if(file == null || !file.isFile())
				continue;
			DictParser dict = new DictParser(file.getAbsolutePath());
			map.put(file.getName(), dict);
		}
		return true;
	}
	
	/**
	 * Returns null for an unknown dictionary name.
	 */
	public String query(String dictName, String key){
		DictParser dict = map.get(dictName);
		if(dict != null){
			return dict.queryDefinition(key);
		}else{
			return null;
		}
	}
	
	public List<String> querySuggest(String dictName, String key, int count){
		DictParser dict = map.get(dictName);
		if(dict != null){
			return dict.querySuggest(key, count);
		}else{
			return null;
		}
	}
	
	public static void main(String[] args) {
		DictParserManager manager = DictParserManager.getInstance();
		manager.init("data/output");
		
		String definition = manager.query("e-dict-idiom.dat", "马到成功");
		System.out.println(definition);
		
		List<String> suggestions = manager.querySuggest("e-dict-ec.dat", "abs", 10);
		for (String string : suggestions) {
			System.out.println(string);
		}
	}
}
