/*
 * Property reference bound to one fragment that returns that fragment's javaClass; name, signature
 * and owner describe it to Kotlin reflection as the top-level javaClass extension.
 */
package com.norvinor.btmarket.mvvm.view.fragment

import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Desc: for 绑定到Fragment实例的javaClass属性引用
 */
internal class JavaClassProperty(fragment: BaseMvvmFragment<*, *>) : PropertyReference0(fragment) {

    override val name: String
        get() = "javaClass"

    override fun getSignature(): String {
        return "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinPackage(Class.forName("kotlin.jvm.JvmClassMappingKt"), "app_aiwuazAbi32Release")
    }

    override fun get(): Any {
        // Reads from the bound receiver, so the result is the runtime subclass, not
        // BaseMvvmFragment itself.
        return (receiver as BaseMvvmFragment<*, *>).javaClass
    }
}
