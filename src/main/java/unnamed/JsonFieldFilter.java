package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Serialises of a bean of the given class only the fields that class itself declares (under their JSON names).
 */
public class JsonFieldFilter extends SimplePropertyPreFilter {

    public JsonFieldFilter(Class<?> clazz) {
        super(clazz);
        for (Field field : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            JSONField annotation = field.getAnnotation(JSONField.class);
            String name = annotation != null && annotation.name().length() > 0 ? annotation.name() : field.getName();
            getIncludes().add(name);
        }
    }
}
