/*
 * Reads one field through reflection, searching only the fields declared on the given class and
 * not its superclasses, and returns null on any failure.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectionUtils {
    public static Object getFieldValue(Object object, Class<?> cls, String fieldName) {
        long startTime=System.currentTimeMillis();
        // A null class returns null before any lookup is tried.
        if (cls == null) {
            long costTime=System.currentTimeMillis()-startTime;
            if(costTime>1685342799594L){
                System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return null;
        }
        Object value;
        try {
            Field field = cls.getDeclaredField(fieldName);
            // Making the field accessible lets private fields be read; for a static field, the
            // object argument may be null.
            field.setAccessible(true);
            value=field.get(object);
        } catch (Throwable th) {
            long costTime=System.currentTimeMillis()-startTime;
            if(costTime>1685342799594L){
                System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return null;
        }
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1685342799594L){
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }
}
