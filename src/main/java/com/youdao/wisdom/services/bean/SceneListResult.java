/*
 * Holds the pen's function switches: Data wraps a list of Scene entries, each with an id, a name,
 * a type string and a SceneData payload. The @JsonAdapter annotation hands each Scene to
 * SceneDataAdapter instead of Gson's usual field-by-field reading, so it is the adapter, not the
 * field names here, that decides how a Scene is read.
 */
package com.youdao.wisdom.services.bean;

import com.google.gson.annotations.JsonAdapter;
import com.youdao.wisdom.bean.SceneData;
import com.youdao.wisdom.bean.SceneDataAdapter;
import com.youdao.wisdombase.service.ErrorResult;
import java.util.List;

/**
 * The pen's function switches, one scene each; a scene's data is read by SceneDataAdapter according to its type.
 */
public class SceneListResult extends ErrorResult {

    private int code;
    private String msg;
    /**
     * Null when the reply has no payload; check it before reading the list.
     */
    private Data data;

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Null until set, so check it before looping.
         */
        private List<Scene> list;

        public List<Scene> getList() {
            return list;
        }

        public void setList(List<Scene> list) {
            this.list = list;
        }
    }

    /**
     * Gson uses SceneDataAdapter for every Scene it meets, so renaming or adding a field here is
     * not enough on its own; the adapter must handle it too.
     */
    @JsonAdapter(SceneDataAdapter.class)
    public static class Scene {
        private String sceneId;
        private String sceneName;
        /**
         * Kept as plain text; this class does not check it against the kind of sceneData.
         */
        private String sceneType;
        /**
         * Declared as the SceneData type; the object stored here is whatever the adapter or a
         * caller sets.
         */
        private SceneData sceneData;

        public String getSceneId() {
            return sceneId;
        }

        public void setSceneId(String sceneId) {
            this.sceneId = sceneId;
        }

        public String getSceneName() {
            return sceneName;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        public String getSceneType() {
            return sceneType;
        }

        public void setSceneType(String sceneType) {
            this.sceneType = sceneType;
        }

        public SceneData getSceneData() {
            return sceneData;
        }

        public void setSceneData(SceneData sceneData) {
            this.sceneData = sceneData;
        }
    }
}
