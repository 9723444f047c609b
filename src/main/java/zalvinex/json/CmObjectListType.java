/*
 * A hand-built ParameterizedType that describes CmObjectList of elementType, so code that takes a
 * reflective Type, such as a JSON mapper, can be given a list type chosen at run time. It reports
 * no owner type.
 */
package zalvinex.json;

import com.alterel.sdk.zalvinex.model.CmObject;
import com.alterel.sdk.zalvinex.model.CmObjectList;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class CmObjectListType implements ParameterizedType {
    public final CmObject.Factory.ListTypeSource factory;
    public final Class elementType;

    public CmObjectListType(CmObject.Factory.ListTypeSource factory,Class elementType) {
        this.factory = factory;
        this.elementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[] { elementType };
    }

    @Override
    public Type getRawType() {
        return CmObjectList.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
