/*
 * Cloud query store for app entries. It picks its database table from the question's
 * alternate-database setting, and its query type from whether the store is extended. Queries are
 * encoded and responses decoded through AppQueryCodec, using the channel, version, language and
 * key fields of the QueryInfo header.
 */
package app.cache.model;

import android.content.Context;

import com.alterel.lanmevo.Question;
import com.alterel.lanmevo.core.base.BaseCloudQuery;
import com.alterel.lanmevo.core.base.CloudQueryExecutor;
import com.alterel.lanmevo.core.cache.AppQueryCache;
import com.alterel.lanmevo.core.cache.AppQueryCodec;
import com.alterel.lanmevo.core.cache.CacheTables;
import com.alterel.lanmevo.protocol.model.QueryInfo;

public class AppCacheStore extends BaseCloudQuery {
    public AppCacheStore(Context context, Question question) {
        // The table is chosen from question.useAlternateDb() before the superclass is built.
        super(context, question, CacheTables.appDb,question.useAlternateDb()?CacheTables.appTableAlt:CacheTables.appTable);
        // An extended store uses query type 8, and any other store uses type 7.
        if(this.isExtended()) {
            setQueryType(8);
        }else{
            setQueryType(7);
        }
    }

    @Override
    public byte[] encodeQuery(QueryInfo header, java.util.Collection keys, Object param) {
        // The param is cast to AppQueryCache.QueryParam, so any other type throws
        // ClassCastException.
        return encode(header,keys,(AppQueryCache.QueryParam)param);
    }
    @Override
    public boolean decodeResult(QueryInfo header, java.util.Collection keys, CloudQueryExecutor.QueryResult response){
        // The response bytes are decoded with the header's responseKey against the same keys that
        // were sent. The boolean result comes from AppQueryCodec.
        return  AppQueryCodec.decode(response.data,header.responseKey,keys);
    }

    public byte[] encode(QueryInfo header,java.util.Collection keys,AppQueryCache.QueryParam callback){
        return AppQueryCodec.encode(keys, header.channelId, header.clientVersion, header.apiVersion, header.language, header.requestKey);
    }

}
