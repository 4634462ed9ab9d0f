/*
 * Rules that pass a function only when its declared return type equals one built-in type taken
 * from the function's own module. Each nested object fixes that type and the name used in its
 * description.
 */
package returntypes

import builtins.ModuleDescriptor
import descriptors.FunctionDescriptor
import resolve.DescriptorUtils
import types.KotlinType

sealed class ReturnTypeCheck(
    private val typeName: String,
    private val typeProvider: (ModuleDescriptor) -> KotlinType
) : ReturnTypeRule {
    override val description = "must return $typeName"

    override fun matches(functionDescriptor: FunctionDescriptor): Boolean {
        val returnType = functionDescriptor.returnType
        // The expected type is fetched from the function's module on every call and compared by
        // equality.
        return returnType == typeProvider(DescriptorUtils.getModule(functionDescriptor))
    }

    object UnitReturnType : ReturnTypeCheck("Unit", { it.unitType })
    object BooleanReturnType : ReturnTypeCheck("Boolean", { it.booleanType })
    object IntReturnType : ReturnTypeCheck("Int", { it.intType })
}
