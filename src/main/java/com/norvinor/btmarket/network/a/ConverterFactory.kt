/*
 * Sends every request body and response body through one fixed pair of converters. The declared
 * type and annotations are ignored, so every body uses JsonRequestBodyConverter and every response
 * uses StringResponseConverter.
 */
package com.norvinor.btmarket.network.a

import com.norvinor.btmarket.network.c.JsonRequestBodyConverter
import com.norvinor.btmarket.network.d.StringResponseConverter
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * 转换工厂
 */
class ConverterFactory : Converter.Factory() {

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>,
                                      methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        // A new converter is returned on each call, whatever parameter type Retrofit asks about.
        return JsonRequestBodyConverter()
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>,
                                       retrofit: Retrofit): Converter<ResponseBody, *>? {
        return StringResponseConverter()
    }

    companion object
}
