/*
 * Cloud query store for process entries, built on BaseCloudQuery. The constructor selects the
 * process table, or its alternate when the question asks for the alternate database, and then sets
 * the query type from isExtended(). Requests are encoded and responses decoded with
 * ProcessQueryCodec, using the QueryInfo header's channel, versions, language, and request or
 * response key.
 */
package app.cache.model;

import android.content.Context;

import com.alterel.lanmevo.Question;
import com.alterel.lanmevo.core.base.BaseCloudQuery;
import com.alterel.lanmevo.core.base.CloudQueryExecutor;
import com.alterel.lanmevo.core.cache.CacheTables;
import com.alterel.lanmevo.core.cache.ProcessQueryCodec;
import com.alterel.lanmevo.core.residual.ScanCallback;
import com.alterel.lanmevo.protocol.model.QueryInfo;

import java.util.Collection;

public class ProcessCacheStore extends BaseCloudQuery {

    public ProcessCacheStore(Context context, Question question) {
        // The table is chosen from question.useAlternateDb() before the superclass is built.
        super(context, question, CacheTables.processDb,question.useAlternateDb()?CacheTables.processTableAlt:CacheTables.processTable);
        // isExtended() is read after the superclass constructor has run. Extended stores use type
        // 6, and the others use type 5.
        if(this.isExtended()) {
            setQueryType(6);
        }else{
            setQueryType(5);
        }
    }

    @Override
    public byte[] encodeQuery(QueryInfo header, Collection keys, Object param) {
        // param must be a ScanCallback, or this cast throws ClassCastException.
        return encode(header,keys,(ScanCallback)param);
    }
    @Override
    public boolean decodeResult(QueryInfo header, Collection keys, CloudQueryExecutor.QueryResult response){
        // The decode uses header.responseKey, while the encode uses header.requestKey, so both
        // fields must be set on the header.
        return  ProcessQueryCodec.decode(response.data,header.responseKey,keys);
    }

    public byte[] encode(QueryInfo header,Collection keys,ScanCallback callback){
        // The request is built only from the keys and header fields. The callback argument does
        // not take part in the encoded bytes.
        return ProcessQueryCodec.encode(keys,header.channelId,header.clientVersion,header.apiVersion,header.language, header.requestKey);
    }
}
