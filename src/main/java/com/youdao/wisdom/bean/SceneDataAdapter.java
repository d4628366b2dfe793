/*
 * Gson deserializer for one scene entry. It copies sceneId, sceneName and sceneType, then uses
 * FunctionType to choose the class for the nested sceneData object.
 */
package com.youdao.wisdom.bean;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.youdao.wisdom.services.bean.SceneListResult;

import java.lang.reflect.Type;

public class SceneDataAdapter implements JsonDeserializer<SceneListResult.Scene> {
    @Override
    public SceneListResult.Scene deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        SceneListResult.Scene scene = new SceneListResult.Scene();
        JsonObject sceneJsonObj = json.getAsJsonObject();
        // These three keys are required; a missing key makes get return null and getAsString throw
        // a NullPointerException.
        scene.setSceneId(sceneJsonObj.get("sceneId").getAsString());
        scene.setSceneName(sceneJsonObj.get("sceneName").getAsString());
        String sceneType = sceneJsonObj.get("sceneType").getAsString();
        scene.setSceneType(sceneType);

        FunctionType functionType = FunctionType.getType(sceneType);
        JsonObject sceneDataJsonObj = sceneJsonObj.getAsJsonObject("sceneData");

        // An unknown sceneType or an absent sceneData leaves sceneData unset rather than failing.
        // Going through context.deserialize lets any adapters registered on the Gson instance
        // apply to the nested class.
        if (sceneDataJsonObj != null && functionType != null) {
            SceneData sceneData = context.deserialize(sceneDataJsonObj, functionType.getSceneDataClazz());
            scene.setSceneData(sceneData);
        }
        return scene;
    }
}
