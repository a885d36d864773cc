/*
 * Publishes a demand. Builder gathers the form fields into a string map, URL-encoding the
 * free-text ones as UTF-8, and build passes that map to the request. initParams then copies every
 * entry into the outgoing params. Seven keys are listed in CheckSumKeys, while the sex and age
 * keys are sent but not listed.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@CheckSumKeys({"phone","title","address","deptId","startTime","duration","memo"})
public class PublishDemandRequest extends VolunteerPeaceRequest<PublishDemandRequest, EmptyResponse> {
    Map<String,String> form = new HashMap<>();
    public PublishDemandRequest(Map<String,String> form){
        // The passed map replaces the initial HashMap and is kept by reference. Because build
        // passes the builder's own map, any builder call made after build changes this request's
        // params.
        this.form = form;
    }

    @Override
    protected String api() {
        return "Api!publishDemand.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Keys never set on the builder are simply absent; without a startTime call, no startTime
        // param goes out.
        params.putAll(form);
    }

    public static class Builder{
        Map<String,String> form = new HashMap<>();

        /**
         * Sex and both age bounds start at "0", so these three keys are present even if sex or age
         * is never called.
         */
        public Builder(){
            form.put("needAgeMin","0");
            form.put("needAgeMax","0");
            form.put("needSex","0");
        }

        public Builder dept(String deptId){
            form.put("deptId",deptId);
            return this;
        }
        public Builder title(String title){
            try {
                // Encoding turns spaces into '+' and non-ASCII characters into %XX byte escapes,
                // so "a b" becomes "a+b". If encoding fails, the raw text is stored instead, and
                // address and des follow the same rule.
                form.put("title", URLEncoder.encode(title,"utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                form.put("title",title);
            }
            return this;
        }
        public Builder phone(String phone){
            form.put("phone",phone);
            return this;
        }
        public Builder address(String address){
            try {
                form.put("address",URLEncoder.encode(address,"utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                form.put("address",address);
            }
            return this;
        }
        public Builder startTime(long startTime){
            form.put("startTime",String.valueOf(startTime));
            return this;
        }
        public Builder duration(long duration){
            form.put("duration",String.valueOf(duration));
            return this;
        }
        public Builder des(String memo){
            try {
                form.put("memo",URLEncoder.encode(memo,"utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                form.put("memo",memo);
            }
            return this;
        }
        public Builder sex(int sex){
            form.put("needSex",String.valueOf(sex));
            return this;
        }
        public Builder age(int min, int max){
            form.put("needAgeMin",String.valueOf(min));
            form.put("needAgeMax",String.valueOf(max));
            return  this;
        }
        public PublishDemandRequest build(){
            return new PublishDemandRequest(form);
        }
    }
}
