package app.photo.geometry;

/**
 * 构造标记类
 */
public class ConstructorMarker {
}
