/*
 * Maps a scene type name to the SceneData subclass its JSON is parsed into; SceneDataAdapter looks
 * the type up by name and deserializes into getSceneDataClazz().
 */
package com.youdao.wisdom.bean;

import com.youdao.wisdombase.base.GsonInstance;

public enum FunctionType {
    COMMON("COMMON", DictPenNormalFunction.class);
    private String type;
    private Class<? extends SceneData> sceneDataClazz;

    FunctionType(String type, Class<? extends SceneData> sceneDataClazz) {
        this.type = type;
        this.sceneDataClazz = sceneDataClazz;
    }

    public String getType() {
        return type;
    }

    public Class<? extends SceneData> getSceneDataClazz() {
        return sceneDataClazz;
    }

    /**
     * Lookup is by enum constant name, and a failed lookup returns null instead of throwing:
     * "COMMON" gives COMMON, while "OTHER" or null gives null.
     */
    public static FunctionType getType(String name) {
        try {
            return FunctionType.valueOf(name);
        } catch (Exception e) {
            return null;
        }
    }

    public <T extends SceneData> T parseSceneData(String data) {
        return FunctionType.parseSceneData(this, data);
    }

    public static <T extends SceneData> T parseSceneData(FunctionType functionType, String data) {
        // The cast is unchecked, so the caller's T must match the mapped class.
        return (T) GsonInstance.INSTANCE.getGson().fromJson(data, functionType.sceneDataClazz);
    }
}
