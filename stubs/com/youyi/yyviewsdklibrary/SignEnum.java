// Stand-in for the view SDK's signing keys.
package com.youyi.yyviewsdklibrary;

public enum SignEnum {
    alijia2021
}
