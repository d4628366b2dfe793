/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_filebrowse), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_filebrowse;

import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.Folder;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.interfaces.DeleteCallback;
import com.jieli.jl_filebrowse.interfaces.FileObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Device storage browser. The stand-in has no device storage: no card is online and a listing is
 * empty.
 */
public class FileBrowseManager {
    private static volatile FileBrowseManager instance;
    private final List<FileObserver> observers = new CopyOnWriteArrayList<>();
    private final List<SDCardBean> onlineDev = new ArrayList<>();
    private final Map<SDCardBean, Folder> folders = new HashMap<>();

    public static FileBrowseManager getInstance() {
        if (instance == null) {
            synchronized (FileBrowseManager.class) {
                if (instance == null) instance = new FileBrowseManager();
            }
        }
        return instance;
    }

    public List<SDCardBean> getSdCardBeans() {
        return new ArrayList<>(onlineDev);
    }

    public List<SDCardBean> getOnlineDev() {
        return onlineDev;
    }

    public void addFileObserver(FileObserver observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    public void removeFileObserver(FileObserver observer) {
        observers.remove(observer);
    }

    public Folder getCurrentReadFile(SDCardBean sdCardBean) {
        Folder folder = folders.get(sdCardBean);
        if (folder == null) {
            folder = new Folder();
            folders.put(sdCardBean, folder);
        }
        return folder;
    }

    /**
     * Sends no read request: it replays the folder's cached children, empty at first, marks the
     * folder loaded and returns 0.
     */
    public int loadMore(SDCardBean sdCardBean) {
        Folder folder = getCurrentReadFile(sdCardBean);
        for (FileObserver o : observers) o.onFileReadStart();
        for (FileObserver o : observers) o.onFileReceiver(new ArrayList<>(folder.getChildren()));
        folder.setLoadFinished(true);
        for (FileObserver o : observers) o.onFileReadStop(true);
        return 0;
    }

    /**
     * Removes entries only from the local cache, reporting each as a success; the SDK deletes them
     * on the device.
     */
    public void deleteFile(SDCardBean sdCardBean, List<FileStruct> list, boolean withEmptyFolder, DeleteCallback callback) {
        Folder folder = getCurrentReadFile(sdCardBean);
        for (FileStruct f : list) {
            folder.getChildren().remove(f);
            if (callback != null) callback.onSuccess(f);
        }
        if (callback != null) callback.onFinish();
    }
}
