/*
 * Defines a single method that parses a reply text into state kept on the implementing object;
 * NewsResponse and TimestampResponseParser implement it.
 */
package news.config;

public interface ResponseParser {

    /**
     * 解析
     */
    void parse(String text);
}
