/*
 * Binds one email-object entry as XML attributes added to the inherited named-entity data: an SMTP
 * server, an optional port, a sender and a recipient. Each accessor passes its field through
 * unchanged, except the port getter, which supplies a default.
 */
package com.ibm.mesa.jaxb.email_object;

import com.ibm.mesa.jaxb.LongAdapter;
import com.ibm.mesa.jaxb.common.mesa.NamedEntityType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailObjectType")
public class EmailObjectType
    extends NamedEntityType
{
  
  /**
   * The normalized-string adapter turns tabs, carriage returns and line feeds into spaces when
   * reading.
   */
  @XmlAttribute(name = "SMTPServer", required = true)
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  protected String smtpServer;
  @XmlAttribute(name = "SMTPPort")
  @XmlJavaTypeAdapter(LongAdapter.class)
  protected Long smtpPort;
  @XmlAttribute(name = "From", required = true)
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  @XmlSchemaType(name = "normalizedString")
  protected String from;
  @XmlAttribute(name = "To", required = true)
  @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
  @XmlSchemaType(name = "normalizedString")
  protected String to;
  
  public String getSMTPServer()
  {
    return smtpServer;
  }
  
  public void setSMTPServer(String value)
  {
    this.smtpServer = value;
  }
  
  /**
   * Returns a primitive, so when the SMTPPort attribute is absent it returns whatever LongAdapter
   * parses from the string 25. Calling setSMTPPort(null) brings back that default, while the field
   * and the marshalled XML stay empty.
   */
  public long getSMTPPort()
  {
    if (smtpPort == null)
    {
      return new LongAdapter().unmarshal("25");
    }
    else
    {
      return smtpPort;
    }
  }
  
  public void setSMTPPort(Long value)
  {
    this.smtpPort = value;
  }
  
  public String getFrom()
  {
    return from;
  }
  
  public void setFrom(String value)
  {
    this.from = value;
  }
  
  public String getTo()
  {
    return to;
  }
  
  public void setTo(String value)
  {
    this.to = value;
  }
  
}
