package br.edu.valronia.bage.scr.simpleclientrest;

import java.util.List;

/**
 * Controla o funcionamento das operações com a estrutura rest.
 * 
 * Realiza o gerenciamento do http.
 */
public interface RestClientInterface<T> {    
    /**
     * Plain int codes for the HTTP methods, kept distinct from 0 to 3; being ints, they do not
     * stop a caller from passing any other number.
     */
    public static final int POST = 0;
    public static final int GET = 1;
    public static final int PUT = 2;
    public static final int DELETE = 3;
    
    /**
     * Media type values meant for setRequestContentType, which chooses JSON or XML conversion of
     * the message.
     */
    public static final String TYPE_JSON = "application/json";
    public static final String TYPE_XML = "text/xml";
    
    /**
     * Cria uma lista de objetos a partir da resposta do serviço.
     */
    public List<T> get(Class<T[]> classT);    
    
    /**
     * Insere um objeto.
     */
    public void post(T t);
    
    /**
     * Edita um objeto.
     */
    public void put(T t);
    
    /**
     * Remove um objeto.
     */
    public void delete();    
    
    /**
     * Define a url de acesso.
     */
    public void setUrl(String url);
    
    /**
     * Define se a mensagem vai ser convertida para json ou xml.
     */
    public void setRequestContentType(String type);
    
    /**
     * Encerra o cliente.
     */
    public void close();
}
