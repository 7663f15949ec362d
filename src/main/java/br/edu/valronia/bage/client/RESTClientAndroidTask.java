package br.edu.valronia.bage.client;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Classe responsável por gerenciar a utilização do servidor num contexto Android.
 */
public class RESTClientAndroidTask extends AsyncTask<Object, Void, ArrayList<Object>>{

    ArrayList<Object> list = new ArrayList<Object>();
    
    public RESTClientAndroidTask(){}
    
    
    public RESTClientAndroidTask(ArrayList<Object> list){
         this.list = list;
    }
    
    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected ArrayList<Object> doInBackground(Object... params) {
        ArrayList<Object> retorno = new ArrayList<Object>();
        RestClientInterface<Object> cliente = null;
        try {
            /* 
            * Parâmetros esperados no vetor de parâmetros:
            * indice 0: Url para acesso ao servidor.
            * indice 1: Operação POST/GET/PUT/DELETE
            * indice 2: Tipo de serialização XML ou JSON.
            * indice 3: Objeto enviado nas operações POST/PUT/DELETE.
            */
            
            String url;
            int operacao;
            String contentType;

            // Atribui os parametros.
            url = (String) params[0];
            // Index 1 must be an Integer equal to one of the RestClientInterface operation codes;
            // a null or non-Integer value fails here.
            operacao = (Integer) params[1];
            contentType = (String) params[2];
                                
            // Cria o cliente.  
            cliente = new RestClient<Object>(url, contentType);

            // POST, PUT, DELETE and unknown codes return only this message; GET replaces it with
            // the server's items.
            retorno.add("Requisição realizada com sucesso.");
            
            // Chama a operação desejada.
            switch (operacao) {
               case RestClientInterface.POST:
                    // Only POST, PUT and DELETE read index 3, so GET calls may pass three
                    // parameters.
                    cliente.post(params[3]);
                   break;
               case RestClientInterface.GET:
                    System.out.println(cliente.get());
                    retorno = (ArrayList)cliente.get();
                   break;
               case RestClientInterface.PUT:
                   cliente.put(params[3]);
                   break;
               case RestClientInterface.DELETE:
                   cliente.delete(params[3]);
                   break;
               // Other codes send no request but still return the success message.
               default:
                   break;
            }
            
         
            // Fecha a conexão do cliente.
            cliente.close();
            return retorno;
        } catch (Exception e) {
            // Fecha o cliente também na falha.
            if (cliente != null) {
                cliente.close();
            }
            throw new RuntimeException("Falha na realização da requisição");
        }      
    }

    @Override
    protected void onPostExecute(ArrayList<Object> retorno) {
         // Preenche a lista recebida pelo construtor.
         list.addAll(retorno);
    }    
}
