/*
 * toJson reads the annotated public fields by reflection and recurses into any value that is
 * neither primitive nor String; fromJson builds an instance through its no-argument constructor
 * and fills the same fields back, recursing for nested types.
 */
package game.identify;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/** Maps the public @JsonField fields of an object to and from JSON; fields of other classes become nested objects. */
public class JsonUtil {

    public static JSONObject toJson(Object obj) {
        JSONObject json = new JSONObject();
        try {
            for (Field field : obj.getClass().getFields()) {
                JsonField name = field.getAnnotation(JsonField.class);
                if (name == null) {
                    continue;
                }
                Object value = field.get(obj);
                if (value != null && !isPlain(field.getType())) {
                    value = toJson(value);
                }
                // org.json removes the key when the value is null, so null fields are left out of
                // the output.
                json.put(name.name(), value);
            }
        } catch (IllegalAccessException | JSONException e) {
            // A failure ends the loop, so the object keeps only the fields written before it.
            Logger.logError("toJson: " + e);
        }
        return json;
    }

    public static <T> T fromJson(String text, Class<T> cls) {
        try {
            return fromJson(new JSONObject(text), cls);
        } catch (Exception e) {
            Logger.logError("fromJson: " + e);
            return null;
        }
    }

    private static <T> T fromJson(JSONObject json, Class<T> cls) throws Exception {
        Constructor<T> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        T obj = constructor.newInstance();
        for (Field field : cls.getFields()) {
            JsonField name = field.getAnnotation(JsonField.class);
            // A missing key or a JSON null leaves the field at its constructed default.
            if (name == null || json.isNull(name.name())) {
                continue;
            }
            String key = name.name();
            Class<?> type = field.getType();
            if (type == boolean.class) {
                field.setBoolean(obj, json.getBoolean(key));
            } else if (type == int.class) {
                field.setInt(obj, json.getInt(key));
            } else if (type == long.class) {
                field.setLong(obj, json.getLong(key));
            } else if (type == String.class) {
                field.set(obj, json.getString(key));
            } else {
                // Every type not matched above is read as a nested JSON object of that class.
                field.set(obj, fromJson(json.getJSONObject(key), type));
            }
        }
        return obj;
    }

    private static boolean isPlain(Class<?> type) {
        return type.isPrimitive() || type == String.class;
    }
}
