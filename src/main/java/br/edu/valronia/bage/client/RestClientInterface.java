/*
 * Sets a common contract for server clients: fetch a list of models, send one by post, put or
 * delete, set URL and content type, then close.
 */
package br.edu.valronia.bage.client;

import java.util.List;

/**
 * Interface utilizada para padronizar os clientes que acessam o servidor BAGE.
 */
public interface RestClientInterface<T> {
    
    /**
     * RESTClientAndroidTask switches on these codes, so each must stay distinct.
     */
    public final static int POST = 0;
    public final static int GET = 1;
    public final static int PUT = 2;
    public final static int DELETE = 3;
    
    public final static String TYPE_JSON = "application/json";
    public final static String TYPE_XML = "text/xml";

   public List<T> get();
   public void post(T modelo);
   public void put(T modelo);
   public void delete(T modelo);
       
   public void setUrl(String url);
   public void setRequestContentType(String contentType);
   public void close();    
}
